/*
 * Runs the usual SplashScreen startup for a notification's in-app launch intent, stores a redirect
 * in AppPreferences based on the action code, then tracks the notification as used.
 */
package pl.welrira.roger.receivers

import android.os.Bundle

import org.slf4j.LoggerFactory

import pl.welrira.roger.AppPreferences
import pl.welrira.roger.receivers.IntentCreator.ACTION_OPENED_IN_APP
import pl.welrira.roger.receivers.IntentCreator.ARGS_ACTION_TYPE
import pl.welrira.roger.receivers.IntentCreator.ARGS_DATA
import pl.welrira.roger.receivers.IntentCreator.ARGS_NOTIFICATION_ID
import pl.welrira.roger.receivers.IntentCreator.ARGS_TITLE
import pl.welrira.roger.ui.activities.SplashScreen

class OnlineNotificationActionHandler : SplashScreen() {

 private val logger = LoggerFactory.getLogger(OnlineNotificationActionHandler::class.java)

 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)

  intent.action?.let {
   when(it) {
    ACTION_OPENED_IN_APP -> {
     // A missing action code defaults to -1, which reaches the else branch and is only logged.
     val actionType = intent.getIntExtra(ARGS_ACTION_TYPE, -1)
     val data = intent.getStringExtra(ARGS_DATA)
     intent.getStringExtra(ARGS_TITLE)

     val preferences = AppPreferences.getInstance()
     when(actionType) {
      0 -> {
       // no redirect
      }
      // Code 3 becomes redirect id 2 with the uri as data, and code 5 becomes redirect id 1 with
      // no data.
      3 -> {
       preferences.setRedirectId(2)
       preferences.setRedirectData(data)
      }
      5 -> {
       preferences.setRedirectId(1)
      }
      else -> {
       logger.info("notification action was ignored due to unknown action")
      }
     }
    }
   }
  }

  // Tracking runs for every intent, including unknown actions; a missing id is tracked as 0.
  NotificationTrackerHelper.trackNotification(intent.getLongExtra(ARGS_NOTIFICATION_ID, 0L))
 }
}
