/*
 * Filters broadcasts by action and passes the whole intent to GcmWorker's queue; intents with any
 * other action are dropped without work.
 */
package pl.welrira.roger.services.gcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives push messages (CloudMessagingHandler.ACTION_NOTIFY) and hands each to a GcmWorker,
 * which shows it off the main thread.
 */
class GcmMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (CloudMessagingHandler.ACTION_NOTIFY == intent.action) {
            GcmWorker.enqueueRequest(context, intent)
        }
    }
}
