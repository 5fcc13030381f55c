package pl.welrira.roger.notification;

/**
 * Notification ids. They are also used as PendingIntent request codes and notify() ids, so the
 * values must stay unique.
 */
public interface NotificationsController$NotificationID {

		int NONE = 0;
		int AFTER_ONE_DAY = 1;
		int AFTER_ONE_WEEK = 2;
		int AFTER_DRIVEN_100_KM = 3;
		int OTHER_NAV_DETECTED = 4;
	}
