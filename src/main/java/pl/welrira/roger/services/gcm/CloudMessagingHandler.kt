/*
 * Turns cloud-message intents into protocol notifications and passes them to the notification
 * builder. Only intents whose action is the receive action are read. The payload comes from a
 * deflated Base64 extra or a JSON extra, checked in that order, and anything else is sorted by its
 * collapse key. markHandled only writes a log line, so the log shows which paths count as handled.
 */
package pl.welrira.roger.services.gcm

import android.content.Intent
import com.welrira.model.storage.DataChunkDeserializer
import com.welrira.net.protocol.objects.Notification
import com.welrira.utils.Base64DeflatedWrapper
import java.io.IOException
import java.io.StringReader
import org.slf4j.LoggerFactory
import pl.welrira.roger.notification.GcmNotificationBuilder

class CloudMessagingHandler(
    val notificationBuilder: GcmNotificationBuilder
) {
    private val logger = LoggerFactory.getLogger(CloudMessagingHandler::class.java)

    companion object {
        const val ACTION_NOTIFY = "com.google.android.c2dm.intent.RECEIVE"

        private fun isDeflatedNotification(intent: Intent) = intent.hasExtra("notify.def")

        private fun isJsonNotification(intent: Intent) = intent.hasExtra("notify.json")
    }

    fun markHandled() {
        logger.info("Message handled")
    }

    fun onNewNotification(intent: Intent?) {
        if (intent == null) {
            return
        }
        val currentThread = Thread.currentThread()
        logger.info("** onNewNotification ** @ CloudMessagingHandler[{}] {}", this, currentThread)

        val action = intent.action
        if (action == null) {
            markHandled()
            logger.warn("No action to handle this intent")
            return
        }

        // Other actions return without being marked handled.
        if (ACTION_NOTIFY != action) {
            return
        }

        if (isDeflatedNotification(intent)) {
            // If unwrap gives null, nothing is shown, but the message still counts as handled.
            Notification.unwrap(Base64DeflatedWrapper.from(intent.getStringExtra("notify.def")))?.let { notification ->
                notificationBuilder.onNotificationReceived(notification)
            }
            markHandled()
        } else if (isJsonNotification(intent)) {
            val jsonReader = DataChunkDeserializer(StringReader(intent.getStringExtra("notify.json")))

            // A parse error is only logged; finally marks the message handled whether parsing
            // worked or not.
            try {
                Notification.unwrap(jsonReader.readChunk())?.let { notification ->
                    notificationBuilder.onNotificationReceived(notification)
                }
            } catch (e: IOException) {
                logger.error("Json notification parsing failed", e)
            } finally {
                markHandled()
            }
        } else {
            // With no payload extra, only the collapse key decides: "new_notify" is logged but not
            // marked handled, and every other key is marked handled.
            val collapseKey = intent.getStringExtra("collapse_key")
            if ("new_notify" == collapseKey) {
                logger.info("Need to receive notification - we have to implement this")
            } else if ("ping" == collapseKey) {
                markHandled()
            } else {
                markHandled()
            }
        }
    }
}
