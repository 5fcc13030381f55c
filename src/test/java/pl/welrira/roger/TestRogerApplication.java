/*
 * Resets the process-wide state that one test's application leaves behind, then lets
 * RogerApplication's own onCreate start everything as usual. The order is fixed: Koin is stopped
 * before super.onCreate starts it again, and Firebase and Facebook are set up before any
 * application code can reach them. Each of buses 1 to 6 is emptied through two reflective helpers.
 * These helpers read private fields of EventBus, so a missing field ends the application's start
 * with an IllegalStateException instead of leaving a bus half reset.
 */
package pl.welrira.roger;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import org.greenrobot.eventbus.EventBus;
import org.koin.core.context.DefaultContextExtKt;

import java.lang.reflect.Field;

import pl.welrira.roger.audio.SoundPlayerFactory;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.notification.NotificationsController;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitReportController;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;
import pl.welrira.roger.ui.views.sonar.SpeedLimitNotificationController;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;
import pl.welrira.roger.videorecorder.modules.VRFileModule;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;

/**
 * Robolectric makes a new application for each test in one process, where the app makes one per process: Koin,
 * which the application starts, is stopped first, the instances of the preferences, the local store, the warning,
 * speed-limit and ad alerts, the speed-limit reports, the reminders, the sound engine and the recorder's files are dropped, and the
 * closing flag, the requests that wait for the connection and the buses' sticky events and subscribers cleared, so that each test's
 * application starts as a new process would.
 */
public class TestRogerApplication extends RogerApplication {
	@Override
	public void onCreate() {
		// This must come first: super.onCreate starts Koin again, and a second start while the
		// previous test's context is still running would fail.
		DefaultContextExtKt.stopKoin();
		// Robolectric runs none of the manifest's providers: Firebase's and Facebook's start-up providers do this on a device
		FirebaseApp.clearInstancesForTest();
		// The instances are cleared first because initializeApp would otherwise find the previous
		// test's default app already registered.
		FirebaseApp.initializeApp(this);
		FacebookSdk.sdkInitialize(this);
		// Each of these singleton fields is set to null so that nothing reaches an instance made
		// on an earlier test's application.
		AppPreferences.instance = null;
		AppLocalStore.instance = null;
		VideoFileUtils.contextHolder.set(null);
		VRFileModule.instance = null;
		WarningNotificationController.instance = null;
		AdNotificationController.instance = null;
		SpeedLimitNotificationController.instance = null;
		SpeedLimitReportController.instance = null;
		NotificationsController.instance = null;
		SoundPlayerFactory.engine = null;
		NavigationActivity.IS_CLOSING = false;
		CommunicationService.pendingRequests.clear();
		// There are six buses, numbered from 1. Each pass clears the sticky events first, then
		// resets the poster flag, then empties the subscriber maps.
		for (int bus = 1; bus <= 6; bus++) {
			EventBusFactory.get(bus).removeAllStickyEvents();
			wakeMainThreadPoster(EventBusFactory.get(bus));
			dropSubscribers(EventBusFactory.get(bus));
		}
		super.onCreate();
	}

	/** An earlier test's screens would hear this test's events and lay out their windows, which no frame ends any more. */
	static void dropSubscribers(EventBus bus) {
		try {
			// Both maps are cleared in place, so an earlier subscriber can be found neither by
			// event type nor by its own object.
			for (String name : new String[] { "subscriptionsByEventType", "typesBySubscriber" }) {
				Field field = EventBus.class.getDeclaredField(name);
				field.setAccessible(true);
				((java.util.Map<?, ?>) field.get(bus)).clear();
			}
		} catch (ReflectiveOperationException e) {
			// Wrapping the exception keeps the method free of checked exceptions, and the failed
			// start still shows which field lookup broke.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Robolectric drops what a test left queued on the main looper; a bus whose main-thread poster had a message there
	 * would think it still has one and never deliver on the main thread again.
	 */
	static void wakeMainThreadPoster(EventBus bus) {
		try {
			Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
			posterField.setAccessible(true);
			Object poster = posterField.get(bus);
			// The flag is looked up on the poster object's own runtime class.
			Field active = poster.getClass().getDeclaredField("handlerActive");
			active.setAccessible(true);
			// With the flag false, the next post to the main thread queues a fresh message instead
			// of waiting for one the looper no longer holds.
			active.setBoolean(poster, false);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
