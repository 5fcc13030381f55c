/*
 * Robolectric tests of push messages, partly against a test server run by ServedApp. A message is
 * a Notification turned into a DataChunk, written as JSON by json, and wrapped by push in an
 * ACTION_NOTIFY intent under the notify-JSON extra. The first test sends a message through the
 * receiver and a WorkManager job that it runs by hand. The other tests call the cloud-messaging
 * handler, the notification builder or IntentCreator directly. setUp grants POST_NOTIFICATIONS
 * before every test, and a test that starts a server keeps it in served so that tearDown stops it
 * even after a failure.
 */
package pl.welrira.roger.services.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.WorkerParameters;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkSerializer;
import com.welrira.net.protocol.objects.Notification;
import com.welrira.net.protocol.objects.UserCreationMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.StringWriter;

import pl.welrira.roger.notification.GcmNotificationBuilder;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.receivers.IntentCreator;
import pl.welrira.roger.receivers.OnlineNotificationActionHandler;
import pl.welrira.roger.receivers.OnlineNotificationActionReceiver;
import pl.welrira.roger.ui.activities.BrowserActivity;
import pl.welrira.roger.ui.activities.PopupActivity;
import pl.welrira.rysiek.R;
import pl.welrira.server.ServedApp;

/**
 * J17: the push token reaches the server; a push message given to the receiver shows its notification, and opening
 * it shows the popup its action names and tells the server that it was used.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The Robolectric application, set in setUp before each test.
     */
    Application app;
    /**
     * Null unless a test starts a server; tearDown stops it only when it is set.
     */
    ServedApp served;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted so that posted notifications are shown on Android levels where notifications
        // need this runtime permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        if (served != null) {
            served.stop();
        }
    }

    static Notification popup() {
        // Id 41 is what the server later expects in the user's seen set, and "A popup" is the text
        // the popup activity shows.
        return new Notification(41L, null, null, null, "Hello", "Drive safe", Notification.ACTION_POPUP, null, "A popup", null, null, "tick", false);
    }

    static String json(DataChunk chunk) throws IOException {
        StringWriter json = new StringWriter();
        DataChunkSerializer serializer = new DataChunkSerializer(json);
        serializer.write(chunk);
        // The flush moves any buffered output into the StringWriter before it is read.
        serializer.flush();
        return json.toString();
    }

    static Intent push(String json) {
        // The intent shape that the message receiver and the handler read the message from.
        return new Intent(CloudMessagingHandler.ACTION_NOTIFY).putExtra(Notification.KEY_NOTIFY_JSON, json);
    }

    @Test
    public void tokenIsStoredAndAPopupMessageIsShownOpenedAndTracked() throws Exception {
        served = new ServedApp(UserCreationMode.anonymous, "push");
        // Starting the instance-id listener service makes it start the registration service, which
        // the next line takes from the started-services queue.
        Robolectric.buildService(RogerInstanceIDListenerService.class).create().startCommand(0, 1);
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(GcmRegistrationService.class.getName(), registration.getComponent().getClassName());
        // onHandleIntent is called directly with that intent, so registration runs now, on the
        // test thread.
        Robolectric.buildIntentService(GcmRegistrationService.class, registration).create().get().onHandleIntent(registration);
        // Runs the server until the stored user has a push token.
        served.serveUntil(() -> served.user.pushToken != null);

        // what the work library's start-up provider does in an installed app
        try {
            // A second initialisation throws IllegalStateException, which is ignored when an
            // earlier test already set WorkManager up.
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException initialisedAlready) {
        }
        // The receiver enqueues work rather than showing the notification itself; the single
        // enqueued item is read back below.
        new GcmMessageReceiver().onReceive(app, push(json(popup().toDataChunk())));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the work waits for Android's job scheduler, which Robolectric doesn't run: the test runs it
        WorkInfo work = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().get(0);
        // WorkerParameters are built by hand from the item's id and tags with a direct executor,
        // so doWork runs at once; success means the message was handled.
        assertEquals(ListenableWorker.Result.success(), new GcmWorker(app, new WorkerParameters(work.getId(), Data.EMPTY, work.getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null)).doWork());
        // The notification is read back under id 0, the same id the icon test reads.
        android.app.Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Hello", shadowOf(shown).getContentTitle().toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PopupActivity.class.getName(), open.getComponent().getClassName());
        // The activity is launched with the notification's saved intent, as a tap would launch it.
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, open).setup().get();
        assertEquals("A popup", ((TextView) popup.findViewById(R.id.activity_popup_message)).getText().toString());
        // Opening the popup reports id 41 as seen, and the server runs until it records it.
        served.serveUntil(() -> served.user.notificationsSeen.contains(41L));
    }

    @Test
    public void aMalformedMessageShowsNothingAndOneWithoutIdFailsItsWork() throws Exception {
        CloudMessagingHandler handler = new CloudMessagingHandler(new GcmNotificationBuilder(app));
        String json = json(popup().toDataChunk());
        // Only the first half of the JSON is sent; the call returns without throwing, and the
        // final check shows nothing was posted.
        handler.onNewNotification(push(json.substring(0, json.length() / 2)));
        DataChunk noId = popup().toDataChunk();
        // A null id makes the handler throw NullPointerException rather than post a notification.
        noId.put("id", (String) null);
        assertThrows(NullPointerException.class, () -> handler.onNewNotification(push(json(noId))));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is posted after either message.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void aMessageNamingAnIconTheAppLacksShowsWithTheAppsIcon() {
        // The icon name matches no drawable, so the builder falls back to the app's notify
        // drawable for the small icon.
        new GcmNotificationBuilder(app).onNotificationReceived(new Notification(42L, "no_such_icon", null, null, "Hello", "Drive safe",
                Notification.ACTION_POPUP, null, "A popup", null, null, "tick", false));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Icon small = shadowOf(manager).getNotification(0).getSmallIcon();
        assertNotNull(small);
        assertEquals(R.drawable.notify, small.getResId());
    }

    @Test
    public void aUriActionOpensTheBrowserAndAShowActionRedirectsInTheApp() throws Exception {
        Notification uri = new Notification(7L, null, null, null, "t", "m", Notification.ACTION_URI, "https://example.org", null, null, null, null, false);
        // A URI action's open intent targets BrowserActivity and carries the URI under ARGS_DATA.
        Intent browser = shadowOf(IntentCreator.createOpenPendingIntent(app, uri)).getSavedIntent();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://example.org", browser.getStringExtra(IntentCreator.ARGS_DATA));
        // a dismissed notification is told to the receiver that tracks it as cancelled
        PendingIntent cancel = IntentCreator.createCancelPendingIntent(app, uri);
        // The cancel pending intent is a broadcast addressed to OnlineNotificationActionReceiver.
        assertTrue(shadowOf(cancel).isBroadcastIntent());
        assertEquals(OnlineNotificationActionReceiver.class.getName(), shadowOf(cancel).getSavedIntent().getComponent().getClassName());

        Notification show = new Notification(8L, null, null, null, "t", "m", Notification.ACTION_SHOW, "warning/5", null, null, null, null, false);
        // Creating the handler activity with the show action's intent stores a redirect: id 2,
        // with the action's data as redirect data.
        Robolectric.buildActivity(OnlineNotificationActionHandler.class, shadowOf(IntentCreator.createOpenPendingIntent(app, show)).getSavedIntent()).create();
        assertEquals(2, AppPreferences.getInstance().getRedirectId());
        assertEquals("warning/5", AppPreferences.getInstance().getRedirectData());
        // The cancel intent carries the notification id, 8, as a long under ARGS_NOTIFICATION_ID.
        assertEquals(8L, shadowOf(IntentCreator.createCancelPendingIntent(app, show)).getSavedIntent().getExtras().get(IntentCreator.ARGS_NOTIFICATION_ID));
    }
}
