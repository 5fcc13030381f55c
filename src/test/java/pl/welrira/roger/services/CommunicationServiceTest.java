package pl.welrira.roger.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welrira.net.protocol.RequestContainer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import pl.welrira.roger.eventbus.ConnectionStatusChangedEvent;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.OnSynchronizedEvent;
import pl.welrira.roger.handlers.UserCreationResponseHandler;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.utils.UserCreationRequestFactory;
import pl.welrira.server.TestServer;

/**
 * J4: the app's communication service connects to the server, signs a user up and authorizes it, synchronizes, and
 * its connection state, which the toolbar shows, says connected.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicationServiceTest {

    public static final class Events {
        final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

        @Subscribe
        public void on(OnSynchronizedEvent event) {
            received.add(event);
        }
    }

    /** Android runs the start commands that the app sends to the service; Robolectric only records them. */
    static void deliverStarts(ServiceController<CommunicationService> service) {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (CommunicationService.class.getName().equals(started.getComponent().getClassName())) {
                service.withIntent(started).startCommand(0, 1);
            }
        }
    }

    @Test(timeout = 60000)
    public void serviceSignsUpAuthorizesAndSynchronizes() throws Exception {
        TestServer.start();
        EventBus bus = EventBusFactory.get(2);
        bus.removeStickyEvent(ConnectionStatusChangedEvent.class);
        Events events = new Events();
        bus.register(events);
        ServiceController<CommunicationService> service = Robolectric.buildService(CommunicationService.class).create();
        try {
            UserCredentialsStore credentials = KoinJavaComponent.get(UserCredentialsStore.class);
            UserCreationResponseHandler created = new UserCreationResponseHandler(credentials);
            CommunicationService.enqueue(new RequestContainer(1, UserCreationRequestFactory.createAnonymous("driver", false, null), created, created));
            Object synchronized_ = null;
            while (synchronized_ == null) {
                deliverStarts(service);
                shadowOf(Looper.getMainLooper()).idle();
                synchronized_ = events.received.poll(100, TimeUnit.MILLISECONDS);
            }
            // synchronizing follows only a successful authorize of the user that was stored
            assertEquals("driver", credentials.getNickname());
            assertEquals("Police patrol", AppLocalStore.getInstance().getWarningTypes().getWarningTypeById(1).getName());
            ConnectionStatusChangedEvent state = bus.getStickyEvent(ConnectionStatusChangedEvent.class);
            assertNotNull(state);
            assertEquals(ConnectionStatusChangedEvent.STATUS_CONNECTED, state.getStatus());
        } finally {
            bus.unregister(events);
            service.destroy();
        }
    }
}
