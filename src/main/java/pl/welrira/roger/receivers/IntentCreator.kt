/*
 * Builds PendingIntents for online notifications: a broadcast to OnlineNotificationActionReceiver
 * when the notification is dismissed, and an activity launch chosen by the notification's action
 * code. Each call draws a fresh request code from the shared atomic counter. The extras keys and
 * action strings defined here are read back by the receiver and by
 * OnlineNotificationActionHandler.
 */
package pl.welrira.roger.receivers

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.welrira.net.protocol.objects.Notification

import java.util.concurrent.atomic.AtomicInteger

import org.slf4j.LoggerFactory

import pl.welrira.roger.ui.activities.BrowserActivity
import pl.welrira.roger.ui.activities.PopupActivity
import pl.welrira.roger.utils.PendingIntentFlagsUtil

object IntentCreator {

 const val ARGS_NOTIFICATION_ID = "args_notification_id"
 const val ARGS_TITLE = "args_title"
 const val ARGS_ACTION_TYPE = "args_opened_action"
 const val ARGS_DATA = "args_data"
 /**
  * The system treats PendingIntents as the same when the request code and intent match, ignoring
  * extras. A fresh code for each intent keeps notifications from sharing one intent and its
  * extras.
  */
 private val requestCodeCounter = AtomicInteger(0)
 const val ACTION_OPENED_URI = "pl.welrira.roger.receivers.OnlineNotificationAction.ACTION_OPENED_URI"
 const val ACTION_OPENED_POPUP = "pl.welrira.roger.receivers.OnlineNotificationAction.ACTION_OPENED_POPUP"
 const val ACTION_OPENED_IN_APP = "pl.welrira.roger.receivers.OnlineNotificationAction.ACTION_OPENED_IN_APP"
 const val ACTION_CANCELED = "pl.welrira.roger.receivers.OnlineNotificationAction.ACTION_CANCELED"
 private val logger = LoggerFactory.getLogger(IntentCreator::class.java)

 @JvmStatic
 fun createCancelPendingIntent(context: Context, notification: Notification): PendingIntent? {
  val cancelIntent = Intent(ACTION_CANCELED)
  // The explicit component delivers the cancel broadcast only to OnlineNotificationActionReceiver.
  cancelIntent.component = ComponentName(context, OnlineNotificationActionReceiver::class.java)
  cancelIntent.putExtra(ARGS_NOTIFICATION_ID, notification.id)
  return PendingIntent.getBroadcast(
   context,
   requestCodeCounter.getAndIncrement(),
   cancelIntent,
   PendingIntentFlagsUtil.wrapFlags(PendingIntent.FLAG_ONE_SHOT)
  )
 }
 
 @JvmStatic
 fun createOpenPendingIntent(context: Context, notification: Notification): PendingIntent {
  val launchIntent = Intent()
  launchIntent.putExtra(ARGS_NOTIFICATION_ID, notification.id)
  // A null action is treated as 0, which carries no data and falls through to the in-app target.
  val actionType = notification.action ?: 0
  launchIntent.putExtra(ARGS_ACTION_TYPE, actionType)
  // Extras by code: 1 and 3 put the uri into ARGS_DATA; 4 puts the title and the popup content.
  when (actionType) {
   1, 3 -> launchIntent.putExtra(ARGS_DATA, notification.uri)
   4 -> {
    launchIntent.putExtra(ARGS_TITLE, notification.title)
    launchIntent.putExtra(ARGS_DATA, notification.popup)
   }
  }
  // Code 1 opens BrowserActivity and code 4 opens PopupActivity. Every other code goes to
  // OnlineNotificationActionHandler, including 0 and 3; for code 3, the handler reads the uri as
  // redirect data.
  when (actionType) {
   1 -> {
    launchIntent.action = ACTION_OPENED_URI
    launchIntent.component = ComponentName(context, BrowserActivity::class.java)
   }
   4 -> {
    launchIntent.action = ACTION_OPENED_POPUP
    launchIntent.component = ComponentName(context, PopupActivity::class.java)
   }
   else -> {
    launchIntent.action = ACTION_OPENED_IN_APP
    launchIntent.component = ComponentName(context, OnlineNotificationActionHandler::class.java)
   }
  }

  logger.info("Creating pending intent for activity with action: ${launchIntent.action}")
  return PendingIntent.getActivity(
   context,
   requestCodeCounter.getAndIncrement(),
   launchIntent,
   PendingIntentFlagsUtil.wrapFlags(PendingIntent.FLAG_ONE_SHOT)
  )
 }
}
