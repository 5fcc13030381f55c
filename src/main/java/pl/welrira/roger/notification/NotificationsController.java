/*
 * Schedules engagement notifications with alarms and shows them later. When the app stops,
 * onApplicationStop reads the driving stats and the start count. If the total distance is at most
 * 1000, scheduleNotification arms an alarm that carries the notification's id as an extra.
 * NotificationReciever hands the fired intent to selectAndDisplayNotification, which rebuilds the
 * matching RogerNotification from that id. displayNotification shows it only if more than seven
 * days have passed since the timestamp stored by the previous display. It then records the display
 * in analytics and in AppPreferences.
 */
package pl.welrira.roger.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import com.google.android.gms.analytics.HitBuilders;
import com.welrira.net.protocol.objects.DrivingStats;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.receivers.NotificationReciever;
import pl.welrira.roger.utils.PendingIntentFlagsUtil;

public class NotificationsController {

	public static NotificationsController instance;
	/**
	 * Extra key under which scheduleNotification stores the notification id and
	 * selectAndDisplayNotification reads it back. The class-name prefix keeps it apart from other
	 * extras.
	 */
	public static final String INTENT_ARGS_ID = NotificationsController.class.getName()+"intent_args_id";
	public final RogerApplication application = RogerApplication.getInstance();
	public final AppPreferences preferences = AppPreferences.getInstance();
	public final NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
	public final String tag = NotificationsController.class.getName();
	/**
	 * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
	 */
	public static final long DAY = 1000l * 60l * 60l * 24l;

	public static NotificationsController getInstance() {
		if (instance == null) {
			instance = new NotificationsController();
		}
		return instance;
	}

	public boolean displayNotification(NotificationsController.RogerNotification notificationData) {
		boolean isDisplayed = false;
		if (notificationData.canBeDisplayed()) {
			// DAY * 7 is 604,800,000 ms. If the last display was 3 days ago, the difference is
			// about 259,200,000 ms, which fails the check, so nothing is shown or recorded.
			boolean isMinimumWeekPassed = System.currentTimeMillis() - preferences.getLastNotificationTimestamp() > DAY * 7;
			if (isMinimumWeekPassed) {
				int id = notificationData.getId();
				Notification notification = notificationData.getNotification();
				// The notification's id is also the manager id, so a later notification with the
				// same id replaces the one on screen.
				notificationManager.notify(id, notification);
				// The analytics label joins the label and the message index with an underscore, so
				// label L with index 2 gives L_2.
				String label = notificationData.getLabel() + "_" + notificationData.getMessageIndex();
				
				RogerApplication.getInstance().getDefaultTracker().send(new HitBuilders.EventBuilder()
						.setCategory("notifications")
						.setAction("notification_displayed")
						.setLabel(label)
						.build());
				// The timestamp is saved only after notify, and it starts the next seven-day
				// window. notificationDisplayed separately records which label was shown.
				preferences.setLastNotificationTimestamp(System.currentTimeMillis());
				preferences.notificationDisplayed(notificationData.getLabel());
				isDisplayed = true;
			}
		}
		return isDisplayed;
	}



	public void onApplicationStart() {
		
		try {
			// EventBusException is swallowed, so calling this again while already registered does
			// not throw.
			EventBusFactory.get(1).register(this);
		} catch (EventBusException e) {
			//ignore
		}
		Object[] params = { preferences.getApplicationStarts() };
		L.i(tag, "aplication start: %s", params);
	}
	
	public void onApplicationStop() {
		DrivingStats stats = AppLocalStore.getInstance().getDrivingStats();
		Object[] params = { preferences.getApplicationStarts() };
		L.i(tag, "Starts count: %s", params);
		
		// params[0] holds the boxed start count, and equals(1) compares it with an Integer 1. On
		// the first start, with at most 1000 total distance, the one-day notification is armed
		// 86,400,000 ms ahead.
		if (params[0].equals(1) && stats.getTotalDistance() <= 1000) {
			NotificationsController.RogerNotification notification = new NotificationAfterOneDay();
			scheduleNotification(notification, 1000l * 60l * 60l * 24l);
		}
		
		NotificationsController.RogerNotification oneWeekRemainderNotification = new NotificationAfterOneWeek();
		// The weekly reminder is rescheduled on every qualifying stop. Because its id is the
		// request code and FLAG_CANCEL_CURRENT is used, each call replaces the earlier pending
		// alarm and pushes it another 7 days out.
		if (stats.getTotalDistance() <= 1000 && oneWeekRemainderNotification.canBeDisplayed()) {
			scheduleNotification(oneWeekRemainderNotification, 1000l * 60l * 60l * 24l * 7l); 
		}
		
	}
	
	@Subscribe
	public void onEvent(NewLocalizationEvent event) {

    }

	/**
	 * time is a delay in milliseconds from now, not an absolute time.
	 */
	public void scheduleNotification(NotificationsController.RogerNotification notification, long time) {
		Intent notificationService = new Intent(application, NotificationReciever.class);
		notificationService.putExtra(INTENT_ARGS_ID, notification.getId());
		// The notification id doubles as the request code, so each notification type gets its own
		// PendingIntent. FLAG_CANCEL_CURRENT drops any earlier one for the same id.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(application,
				notification.getId(), notificationService, PendingIntentFlagsUtil.wrapFlags(PendingIntent.FLAG_CANCEL_CURRENT));
		AlarmManager alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
		long scheduledTime = System.currentTimeMillis() + time;
		// RTC uses wall-clock time and does not wake the device, so an alarm that falls due during
		// sleep fires at the next wake.
		alarmManager.set(AlarmManager.RTC, scheduledTime, pendingIntent);
		Object[] params = {notification.getLabel(), DateFormat.format("HH:mm:ss", scheduledTime)};
		L.i(tag, "notification '%s' scheduled to %s", params);
	}
	
	public void selectAndDisplayNotification(Intent intent) {
		// Maps the id stored by scheduleNotification back to a fresh notification object of the
		// matching type.
		int notificationId = intent.getIntExtra(INTENT_ARGS_ID, NotificationsController.NotificationID.NONE);
		NotificationsController.RogerNotification notification = null;
		switch (notificationId) {
		case NotificationsController.NotificationID.AFTER_ONE_DAY:
			notification = new NotificationAfterOneDay();
			break;
		case NotificationsController.NotificationID.AFTER_ONE_WEEK:
			notification= new NotificationAfterOneWeek();
			break;
		case NotificationsController.NotificationID.AFTER_DRIVEN_100_KM:
			notification = new NotificationAfterDriven100Km();
			break;
		case NotificationsController.NotificationID.OTHER_NAV_DETECTED:
			notification = new NotificationOtherNavDetected();
			break;
		}
		displayNotification(notification);
	}

	/**
	 * These ids serve both as notification ids and as alarm request codes. NONE is the default
	 * when the intent carries no id.
	 */
	public interface NotificationID {

			int NONE = 0;
			int AFTER_ONE_DAY = 1;
			int AFTER_ONE_WEEK = 2;
			int AFTER_DRIVEN_100_KM = 3;
			int OTHER_NAV_DETECTED = 4;
		}

	/**
	 * canBeDisplayed is checked before display and before the weekly reminder is scheduled. getId
	 * keys both the alarm and the shown notification, and getLabel with getMessageIndex forms the
	 * analytics label.
	 */
	public interface RogerNotification {
			boolean canBeDisplayed();
			int getId();
			String getLabel();
			Notification getNotification();
			int getMessageIndex();
		}
}
