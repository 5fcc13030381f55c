/*
 * Reports notification events to the server. The builder turns an id, three flags and a message
 * into a tracker packet. track enqueues that packet through CommunicationService, with a handler
 * that logs the response.
 */
package pl.welrira.roger.services.gcm

import com.welrira.net.protocol.DataPacket
import com.welrira.net.protocol.RequestContainer
import kotlin.jvm.JvmStatic
import org.slf4j.LoggerFactory
import pl.welrira.roger.RequestFactory
import pl.welrira.roger.handlers.GcmNotificationTrackerHandler
import pl.welrira.roger.services.CommunicationService

object TrackNotification {
    private val logger = LoggerFactory.getLogger(TrackNotification::class.java)

    @JvmStatic
    fun track(notificationTrackerPacket: DataPacket?) {
        GcmNotificationTrackerHandler().apply {
            setResponseListener { logger.debug("Notification track result: " + it) }
            // The same handler instance fills both handler slots of the container.
            CommunicationService.enqueue(
                RequestContainer(
                    1,
                    notificationTrackerPacket,
                    this, this
                ),
                true
            )
        }
    }

    /**
     * Fields default to 0, false and an empty message, so any value not set is sent as its
     * default.
     */
    class TrackNotificationBuilder {
        private var used = false
        private var shown = false
        private var id: Long = 0
        private var cancelled = false
        private var message = ""

        fun setId(id: Long) = apply { this.id = id }
        fun setShown(shown: Boolean) = apply { this.shown = shown }
        fun setUsed(used: Boolean) = apply { this.used = used }
        fun setCancelled(cancelled: Boolean) = apply { this.cancelled = cancelled }
        fun setMessage(message: String) = apply { this.message = message }

        fun build(): DataPacket = RequestFactory.getNotificationTrackerRequest(id, shown, used, cancelled, message)
    }
}
