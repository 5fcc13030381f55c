/*
 * Foreground service whose static factories build intents, with extras that select actions. Every
 * start passes through serviceSpecificStartCommandActions, which also starts LocationService.
 * pushNotification posts a level notification, and tapping it launches IsAppInBackgroundService
 * with level and point extras. onCreate prepares a Handler and runs the periodic-check task once.
 * onDestroy unregisters the screen-state receiver, cancels the level notification and clears the
 * static userLevelCheckedOnStart flag.
 */
package pl.welrira.roger.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.welrira.net.protocol.response.cb.Level;

import org.koin.java.KoinJavaComponent;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.handlers.UserStatsResponseHandler;
import pl.welrira.roger.location.LocationService;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.ui.activities.interfaces.OnBackgroundForegroundStateChangeListener;
import pl.welrira.roger.utils.NotificationUtils;
import pl.welrira.roger.utils.PendingIntentFlagsUtil;
import pl.welrira.rysiek.R;

import unnamed.ActivityBroadcastReceiver;
import unnamed.ForegroundTask;
import unnamed.RunnableTask;
import unnamed.UserStatsListener;

public class BackgroundNavigationService extends AbstractForegroundService implements OnBackgroundForegroundStateChangeListener {

	/**
	 * The flag is static, so it outlives service instances. onDestroy resets it, and the static
	 * accessors below read and set it.
	 */
	public static boolean userLevelCheckedOnStart;

	public final UserCredentialsStore userCredentialsStore = KoinJavaComponent.get(UserCredentialsStore.class);

	public UserStatsResponseHandler userStatsResponseHandler;

	public final RunnableTask schedulePeriodicCheck = new RunnableTask(this, 3);
	public final ForegroundTask foregroundTask = new ForegroundTask(this, 0);
	public final ActivityBroadcastReceiver screenStateReceiver = new ActivityBroadcastReceiver(this, 5);

	public Handler handler;

	public final UserStatsListener dispatchTask = new UserStatsListener(this, 0);

	public static Intent createIntent(Context context) {
		return new Intent(context, BackgroundNavigationService.class);
	}

	public static Intent createStartIntent(Context context) {
		// Extra a marks a start with 1, and createStopIntent marks a stop with 2.
		return new Intent(context, BackgroundNavigationService.class).putExtra("a", 1);
	}

	public static Intent createStopIntent(Context context) {
		return new Intent(context, BackgroundNavigationService.class).putExtra("a", 2);
	}

	public static Intent registerVrCallback(Context context) {
		return new Intent(context, BackgroundNavigationService.class).putExtra("registerVrCallback", true);
	}

	public static Intent unregisterVrCallback(Context context) {
		return new Intent(context, BackgroundNavigationService.class).putExtra("unregisterVrCallback", true);
	}

	public static Intent updateRecordingFlagIntent(Context context, boolean isRecordingRide) {
		// Extra b carries the recording flag. updateRecordingTimeIntent sets b to true and adds
		// count under c.
		return new Intent(context, BackgroundNavigationService.class).putExtra("b", isRecordingRide);
	}

	public static Intent updateRecordingTimeIntent(Context context, int count) {
		return new Intent(context, BackgroundNavigationService.class).putExtra("b", true).putExtra("c", count);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		NotificationUtils.createCompatBuilder(this);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		L.d("pl.welrira.roger.services.BackgroundNavigationService","schedulePeriodicCheck");
		// A no-argument Handler binds to the looper of the thread running onCreate, which is the
		// main thread for a service, so anything posted to it runs there.
		handler = new Handler();
		// handler is assigned before this call, so the task already sees a non-null handler. The
		// task runs once, synchronously, before super.onCreate.
		schedulePeriodicCheck.run();
		super.onCreate();
	}


	@Override
	public void onDestroy() {
		try {
			// Unregistering a receiver that was never registered throws IllegalArgumentException.
			// The catch turns that into a log line so that destruction continues.
			unregisterReceiver(screenStateReceiver);
		} catch (Exception e) {
			L.i("pl.welrira.roger.services.BackgroundNavigationService","Receiver not registered");
		}
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 664 is the id pushNotification posts under, so this removes any level notification still
        // on screen.
        mNotificationManager.cancel(664);
		L.d("pl.welrira.roger.services.BackgroundNavigationService","ondetsroy");
		// Cleared so that the next service instance starts with the flag false.
		userLevelCheckedOnStart = false;
		super.onDestroy();
	}

	@Override
	public void onGotoBackground() {
		L.d("pl.welrira.roger.services.BackgroundNavigationService","onGotoBackground");
	}

	@Override
	public void onGotoForeground() {
		L.d("pl.welrira.roger.services.BackgroundNavigationService","onGotoForeground");
	}

	@Override
	public int provideForegroundServiceType() {
		// From API 34 a foreground service must declare a type. This returns connected-device
		// there and 0 on older releases.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // Android 14 (API 34)
			return ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE;
		}
		return 0;
	}
	public void pushNotification(String title, String message, Level level, long points) {


        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// A fresh builder is made on each call, while the fixed ids below make each call replace
		// the previous level notification.
		NotificationCompat.Builder mBuilder = NotificationUtils.createCompatBuilder(this);

		mBuilder.setSmallIcon(R.drawable.notify_rysiek);

		mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
				R.mipmap.ic_launcher));

		mBuilder.setContentTitle(title);

		mBuilder.setContentText(message);
		mBuilder.setAutoCancel(true);
		// When a notification is already shown under the same id, an update to it does not replay
		// the sound.
		mBuilder.setOnlyAlertOnce(true);
		mBuilder.setSound(RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		// This priority only matters on Android versions before notification channels; on newer
		// ones the channel's importance decides.
		mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

		// Explicit intent for the service that handles a tap on the level notification
		Intent resultIntent = new Intent(this, IsAppInBackgroundService.class);
		resultIntent.putExtra("levelIconId", level.getIconId());
		resultIntent.putExtra("levelName", level.getName());
		resultIntent.putExtra("levelIconStore", level.getIconStore());
		resultIntent.putExtra("levelMaxPoints", 0);
		resultIntent.putExtra("currentPoints", points);
		resultIntent.putExtra("fromLevelNotification", true);

		// Request code 663 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// extras, so a tap delivers the latest level and points.
		PendingIntent resultPendingIntent = PendingIntent.getService(this, 663, resultIntent,
				PendingIntentFlagsUtil.wrapFlags(PendingIntent.FLAG_UPDATE_CURRENT));

		mBuilder.setContentIntent(resultPendingIntent);

		mNotificationManager.notify(664, mBuilder.build());
	}

	@Override
	public int serviceSpecificStartCommandActions(Intent startIntent, int flags, int startId) {
		if (startIntent != null) {
			boolean action = startIntent.getBooleanExtra("b", false);
			int count = startIntent.getIntExtra("c", 0);
			boolean registerVrCallback = startIntent.getBooleanExtra("registerVrCallback", false);
			boolean unregisterVrCallback = startIntent.getBooleanExtra("unregisterVrCallback", false);
		}

		// LocationService is started on every start command, whatever the intent holds, including
		// a null intent.
		LocationService.startService(this);

		return super.serviceSpecificStartCommandActions(startIntent, flags, startId);
	}
	public static boolean isUserLevelCheckedOnStart() {
		return userLevelCheckedOnStart;
	}

	public static void setIsUserLevelCheckedOnStart(boolean isCheckedOnStart) {
		userLevelCheckedOnStart = isCheckedOnStart;
	}
}
