package pl.welrira.roger.notification;

import android.app.Notification;

/**
 * Contract for a notification the controller can show, schedule and track.
 */
public interface NotificationsController$RogerNotification {
		boolean canBeDisplayed();
		int getId();
		String getLabel();
		Notification getNotification();
		int getMessageIndex();
	}
