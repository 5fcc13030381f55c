package pl.welrira.roger.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import pl.welrira.roger.receivers.IntentCreator.ACTION_CANCELED
import pl.welrira.roger.receivers.IntentCreator.ARGS_NOTIFICATION_ID
import pl.welrira.roger.services.gcm.TrackNotification

class OnlineNotificationActionReceiver : BroadcastReceiver() {

 /**
  * Tracks the notification as shown, and as cancelled when it was closed.
  * @param context the context
  * @param intent the intent of action
  */
 override fun onReceive(context: Context?, intent: Intent?) {
  if (intent == null || context == null) {
   return
  }
  // A missing id is tracked as 0.
  val notificationId = intent.getLongExtra(ARGS_NOTIFICATION_ID, 0)
  val trackerBuilder = TrackNotification.TrackNotificationBuilder()
  trackerBuilder.setId(notificationId)
  // Only ACTION_CANCELED sets the cancelled flag. Any other action is still recorded as shown.
  when (intent.action) {
   ACTION_CANCELED -> trackerBuilder.setCancelled(true)
  }

  trackerBuilder.setShown(true)
  TrackNotification.track(trackerBuilder.build())
 }
}
