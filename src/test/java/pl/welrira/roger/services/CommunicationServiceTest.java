/*
 * Runs CommunicationService and CommunicationManager against the shared TestServer. signedIn
 * starts the server and registers an Events collector. It then builds the service, enqueues an
 * anonymous sign-up, and delivers start commands through ServiceRunner until an
 * OnSynchronizedEvent arrives. stop destroys the service and waits for the disconnected status, so
 * every test pairs signedIn with stop in a finally block. The last test does not use the service:
 * it runs a CommunicationManager on its own daemon thread toward a port nothing listens on, then
 * opens the status dialog in NavigationActivity.
 */
package pl.welrira.roger.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DefaultChannelFactory;
import com.welrira.net.protocol.DefaultResponseHandler;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.ServerAddress;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.objects.LocationInfo;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBReportResponse;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import pl.welrira.roger.eventbus.ConnectionStatusChangedEvent;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.RequestFactory;
import pl.welrira.roger.eventbus.OnSynchronizedEvent;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.handlers.UserCreationResponseHandler;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.NavigationActivityTest;
import pl.welrira.roger.ui.dialogs.StatusInfoDialog;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.utils.DispatchAdapter;
import pl.welrira.roger.utils.UserCreationRequestFactory;
import pl.welrira.rysiek.R;
import pl.welrira.server.ServiceRunner;
import pl.welrira.server.TestServer;

import unnamed.CommunicationManager;

/**
 * J4: the app's communication service connects to the server, signs a user up and authorizes it, synchronizes, and
 * its connection state, which the toolbar shows, says connected; its status checks bring the warnings reported near
 * the positions sent, and the system stats; without a server, a sign-up hears so, and the status dialog opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicationServiceTest {

    /**
     * An event-bus subscriber that collects what it hears into a thread-safe queue, so the test
     * thread can scan the queue while subscribers keep adding to it.
     */
    public static final class Events {
        final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

        @Subscribe
        public void on(OnSynchronizedEvent event) {
            received.add(event);
        }

        @Subscribe
        public void on(ConnectionStatusChangedEvent event) {
            // Only the status value is queued, so tests can check for it with contains and the
            // status constants.
            received.add(event.getStatus());
        }
    }

    /** Android runs the start commands that the app sends to the service; Robolectric only records them. */
    public static void deliverUntil(ServiceController<CommunicationService> service, BooleanSupplier done) throws InterruptedException {
        new ServiceRunner(service).until(done);
    }

    /** Stops the service as Android does and waits until its connection has ended, so that no later test hears it. */
    public static void stop(ServiceController<CommunicationService> service) throws InterruptedException {
        // A new collector is registered before destroy is called, so the disconnected status
        // caused by this destroy can't be posted before anyone listens.
        Events events = new Events();
        EventBusFactory.get(2).register(events);
        service.destroy();
        try {
            // The loop has no time limit of its own; it is bounded only by the 60 s timeout of the
            // tests that call it.
            while (!events.received.contains(ConnectionStatusChangedEvent.STATUS_DISCONNECTED)) {
                Thread.sleep(50);
            }
        } finally {
            // Unregistering happens in finally, so an interrupted sleep still leaves the bus
            // without this collector.
            EventBusFactory.get(2).unregister(events);
        }
    }

    /** Starts the service and signs a new user up through it, as the anonymous start does; returns once synchronized. */
    public static ServiceController<CommunicationService> signedIn(String nickname, Events events) throws Exception {
        // The server is started before the service is created, so the service's first connection
        // has something to reach.
        TestServer.start();
        // The caller's collector is registered before the service exists, so not even the first
        // status change is lost. Once it is unregistered it still holds everything that arrived,
        // and the callers read it after this method returns.
        EventBusFactory.get(2).register(events);
        // Only create is called here; the start commands the app sends are delivered by
        // deliverUntil.
        ServiceController<CommunicationService> service = Robolectric.buildService(CommunicationService.class).create();
        try {
            UserCreationResponseHandler created = new UserCreationResponseHandler(KoinJavaComponent.get(UserCredentialsStore.class));
            // The sign-up is queued in the service's static queue before any delivery, with the
            // same handler passed in both handler positions.
            CommunicationService.enqueue(new RequestContainer(1, UserCreationRequestFactory.createAnonymous(nickname, false, null), created, created));
            // The method returns only once synchronizing has finished, which follows a successful
            // sign-up and authorize.
            deliverUntil(service, () -> events.received.stream().anyMatch(OnSynchronizedEvent.class::isInstance));
        } finally {
            EventBusFactory.get(2).unregister(events);
        }
        return service;
    }

    @Test(timeout = 60000)
    public void serviceSignsUpAuthorizesAndSynchronizes() throws Exception {
        Events events = new Events();
        ServiceController<CommunicationService> service = signedIn("driver", events);
        try {
            // synchronizing follows only a successful authorize of the user that was stored
            assertEquals("driver", ((UserCredentialsStore) KoinJavaComponent.get(UserCredentialsStore.class)).getNickname());
            // Warning type 34 and its name come from the server's synchronize data, so this proves
            // the synchronized data was stored.
            assertEquals("Police patrol", AppLocalStore.getInstance().getWarningTypes().getWarningTypeById(34).getName());
            // STATUS_CONNECTED was collected while signedIn ran, even though the collector has
            // been unregistered since.
            assertTrue(events.received.contains(ConnectionStatusChangedEvent.STATUS_CONNECTED));
        } finally {
            stop(service);
        }
    }

    @Test(timeout = 60000)
    public void statusCheckBringsTheWarningReportedNearThePosition() throws Exception {
        ServiceController<CommunicationService> service = signedIn("reporter", new Events());
        try {
            // The next line reads store.locationHistory.getLast(), so it relies on this post
            // having added the position to the history.
            EventBusFactory.get(1).post(new NewLocalizationEvent(new SnappedLocalization(52.2297, 21.0122, "GPS")));
            AppLocalStore store = AppLocalStore.getInstance();
            LocationHistory here = new LocationHistory(new LocationInfo[] { store.locationHistory.getLast() });
            BlockingQueue<DataPacket> answers = new LinkedBlockingQueue<>();
            // A type-34 report at that single position. The anonymous handler queues whatever
            // answer comes back, so the test thread can wait on it.
            CommunicationService.enqueue(new RequestContainer(1, RequestFactory.getReportRequest(here, 34, null, null, false),
                    new DispatchAdapter(), new DefaultResponseHandler() {
                        @Override
                        public void onResponseReceived(DataPacket response) {
                            answers.add(response);
                        }
                    }));
            // The wait ends on any answer; the following assertion then fails if that answer was
            // an error rather than a CBReportResponse.
            deliverUntil(service, () -> !answers.isEmpty());
            assertTrue(answers.peek() instanceof CBReportResponse);

            CommunicationService.forceStatusUpdate();
            // The status check has answered once the warning set holds a warning whose last
            // nickname is "reporter", the user that made the report above.
            deliverUntil(service, () -> IntStream.range(0, store.getWarningSet().size()).mapToObj(store.getWarningSet()::getWarning)
                    .anyMatch(warning -> "reporter".equals(warning.getAttributes().getLastNickname())));
            // with the system stats: this user online, the warning counted under its type
            assertTrue(store.getSystemStats().getOnlineUsersNumber() >= 1);
            // Warning counts are indexed by the type's position in the warning types collection,
            // not by its id, so indexOf turns id 34 into that position.
            assertTrue(store.getSystemStats().getWarningCounts(store.getWarningTypes().indexOf(store.getWarningTypes().getWarningTypeById(34))) >= 1);
        } finally {
            stop(service);
        }
    }

    @Test(timeout = 60000)
    public void signUpHearsThatNoServerAnswers() throws Exception {
        int port;
        // Port 0 makes the OS choose a free port, which is closed again at once, leaving a port
        // with nothing listening on it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        UserCredentialsStore credentials = KoinJavaComponent.get(UserCredentialsStore.class);
        // The manager is built directly with that single address, so every connection attempt goes
        // to the closed port.
        CommunicationManager manager = new CommunicationManager(new DefaultChannelFactory(),
                ServerAddress.fromArray(new String[] { "socket://localhost:" + port }), credentials, AppLocalStore.getInstance());
        BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
        UserCreationResponseHandler handler = new UserCreationResponseHandler(credentials);
        // Each callback queues its own word, so the assertion below can tell which outcome was
        // reported.
        handler.setResponseListener(new UserCreationResponseHandler.ResponseListener() {
            public void onUserCreationConnectionLost() {
                outcomes.add("lost");
            }

            public void onUserCreationError(ErrorResponse errorResponse) {
                outcomes.add("error");
            }

            public void onUserCreationServersUnavailable() {
                outcomes.add("unavailable");
            }

            public void onUserCreationSuccess(boolean canChangeNick, String nick, String welcomeInfo) {
                outcomes.add("created");
            }
        });
        // The sign-up is enqueued before the thread starts, so it is pending when the first
        // connection attempt fails.
        manager.getProcessor().enqueue(new RequestContainer(1, UserCreationRequestFactory.createAnonymous("nobody", false, null), handler, handler));
        Thread thread = new Thread(manager);
        // As a daemon thread, the manager can't keep the JVM alive if it never ends.
        thread.setDaemon(true);
        thread.start();
        try {
            // the device is online (Robolectric's network is connected), so it is the server that is missing
            assertEquals("unavailable", outcomes.poll(20, TimeUnit.SECONDS));
            // with no status check answered, the toolbar's status icons open their dialog, each row named
            NavigationActivityTest.bindVideoService();
            NavigationActivity drive = Robolectric.buildActivity(NavigationActivity.class, NavigationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            drive.toolbarController.statusBarWrapper.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog is found by the tag "status_info" under which it was shown.
            StatusInfoDialog status = (StatusInfoDialog) drive.getSupportFragmentManager().findFragmentByTag("status_info");
            assertEquals(drive.getString(R.string.label_status_mod), status.modText.getText().toString());
        } finally {
            manager.stop();
            thread.interrupt(); // ends the back-off after the failed attempt
            // join waits for the manager's thread to end, so it does no more work once the test is
            // over.
            thread.join();
        }
    }
}
