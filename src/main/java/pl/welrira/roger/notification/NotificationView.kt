/*
 * Owns one ongoing, publicly visible notification builder. It takes a fixed title and icons from
 * NotificationViewModel and refreshes the content text, info and tap intent whenever recording
 * state, background state or recording time changes. Observers only update the builder, and
 * nothing reaches the screen until updateMainNotification posts it under id 665 or startForeground
 * promotes a service with it. Both paths refresh the content first, so they show current values
 * even without a fresh observer call.
 */
package pl.welrira.roger.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import pl.welrira.roger.services.AbstractForegroundService
import pl.welrira.roger.utils.NotificationUtils
import unnamed.ApiCompat

class NotificationView(
    private val viewModel: NotificationViewModel,
    private val notificationManager: NotificationManager,
    context: Context
) : AbstractNotification {
    private val builder = NotificationUtils.createCompatBuilder(context)

    init {
        builder.setOngoing(true)
        builder.setVisibility(Notification.VISIBILITY_PUBLIC)
        builder.setContentTitle(viewModel.notificationTitle)
        builder.setLargeIcon(viewModel.notificationLargeIcon)
        builder.setSmallIcon(viewModel.notificationSmallIcon)
        // observeForever has no lifecycle owner, so these observers stay attached for as long as
        // the view model's LiveData lives.
        viewModel.vrRunning.observeForever {
            updateNotificationContent()
        }
        viewModel.inBackground.observeForever {
            updateNotificationContent()
        }
        viewModel.recordingTime.observeForever {
            updateNotificationContent()
        }
    }

    private fun updateNotificationContent() {
        builder.setContentText(viewModel.notificationContent)
        builder.setContentInfo(viewModel.notificationContentInfo)
        // When no activity is available, the intent set earlier is kept rather than cleared.
        val contentIntent = viewModel.notificationContentIntent ?: return
        builder.setContentIntent(contentIntent)
    }

    override fun updateMainNotification() {
        updateNotificationContent()
        val notification = builder.build()
        // Uses id 665, the same as startForeground, so it updates the foreground notification in
        // place; the reminders' ids (1 to 4) stay apart from it.
        notificationManager.notify(665, notification)
    }

    override fun startForeground(service: AbstractForegroundService, foregroundServiceType: Int) {
        updateNotificationContent()
        // From API 34 the foreground service type is passed through ApiCompat.promoteToForeground.
        // Earlier versions call startForeground with id 665 and ignore foregroundServiceType.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ApiCompat.promoteToForeground(service, builder.build(), foregroundServiceType)
        } else {
            service.startForeground(665, builder.build())
        }
    }
}
