/*
 * Reports a notification to TrackNotification as both shown and used, for the path where it was
 * opened into the app.
 */
package pl.welrira.roger.receivers

import pl.welrira.roger.services.gcm.TrackNotification

object NotificationTrackerHelper {
 
 @JvmStatic
 fun trackNotification(notificationId: Long) {
  val trackerBuilder = TrackNotification.TrackNotificationBuilder()
  trackerBuilder.setId(notificationId)
  trackerBuilder.setUsed(true)
  trackerBuilder.setShown(true)
  TrackNotification.track(trackerBuilder.build())
 }
}
