/*
 * Receives the alarm broadcasts armed by NotificationsController.scheduleNotification. It passes
 * each intent, with its notification id extra, to the controller singleton, which rebuilds and
 * shows the notification.
 */
package pl.welrira.roger.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pl.welrira.roger.notification.NotificationsController;

public class NotificationReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		NotificationsController.getInstance().selectAndDisplayNotification(intent);
	}

}
