/*
 * Turns a received protocol Notification into a system notification on the online notification
 * channel. Title, text and ticker are copied over, and the notification cancels itself when
 * tapped. Tapping and dismissing are wired to pending intents from IntentCreator, and default
 * sound is added only when the notification asks for it. Every notification is posted under id 0,
 * so each new one replaces the last.
 */
package pl.welrira.roger.notification

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.welrira.net.protocol.objects.Notification
import pl.welrira.roger.RogerApplication
import pl.welrira.roger.receivers.IntentCreator
import pl.welrira.roger.utils.NotificationUtils
import pl.welrira.rysiek.R

class GcmNotificationBuilder(private val context: Context) {
    fun onNotificationReceived(notification: Notification) {
        // A named icon is looked up as a drawable in this package, and getIdentifier returns 0
        // when no such drawable exists. So a null name or a missing one such as "foo" falls back
        // to R.drawable.notify.
        val builder = NotificationUtils.createCompatBuilder(
            RogerApplication.getInstance(),
            NotificationUtils.RodgerNotificationChannel.ONLINE_NOTIFICATION_CHANNEL
        )
            .setSmallIcon(
                if (notification.notificationIcon == null) R.drawable.notify else context.getResources()
                    .getIdentifier(
                        notification.notificationIcon, "drawable", context.getPackageName()
                    ).takeIf { it != 0 } ?: R.drawable.notify
            )
            .setContentTitle(notification.title)
            .setContentText(notification.message)
            .setTicker(notification.ticker)
            .setAutoCancel(true)
        builder.setContentIntent(IntentCreator.createOpenPendingIntent(context, notification))
        builder.setDeleteIntent(IntentCreator.createCancelPendingIntent(context, notification))
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))

        // Only sound is added to the defaults; vibration and lights are not set.
        if (notification.isSound) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 0 makes each received notification overwrite the one shown before.
        notificationManager.notify(0, builder.build())
    }
}
