/*
 * Moves cloud-message handling onto WorkManager. enqueueRequest stores the intent in
 * GcmIntentProvider under the new request's id and then enqueues the request. Later, doWork
 * removes the intent by its own id and runs it through a new CloudMessagingHandler. The store is
 * filled before enqueue, so the worker can find its intent.
 */
package pl.welrira.roger.services.gcm

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import pl.welrira.roger.RogerApplication
import pl.welrira.roger.notification.GcmNotificationBuilder
import pl.welrira.roger.utils.NotificationUtils
import pl.welrira.roger.utils.NotificationUtils.RodgerNotificationChannel

class GcmWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams), KoinComponent {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(GcmWorker::class.java)

        fun enqueueRequest(context: Context, intent: Intent) {
            // On Android 13 and later, if the notification permission is missing, nothing is
            // enqueued and the intent is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            )
                return

            OneTimeWorkRequest.Builder(GcmWorker::class.java).build().also { request ->
                GcmIntentProvider.instance.addIntent(request.id.toString(), intent)
                WorkManager.getInstance(context.applicationContext).enqueue(request)
            }
        }
    }

    val context = appContext

    override fun doWork(): Result {
        val notificationChannel = RodgerNotificationChannel.SILENT_CHANNEL
        NotificationUtils.createCompatBuilder(context, notificationChannel)

        // Removing instead of reading means each intent is processed once. A missing entry ends in
        // failure, because the map exists only in this process's memory.
        val intent = GcmIntentProvider.instance.removeIntent(id.toString())
        if (intent == null) {
            logger.info("GcmWorker failure - no intent provided.")
            return Result.failure()
        }

        // Needs the application context to be RogerApplication. The cast sits outside the try, so
        // a mismatch does not become Result.failure.
        val application = context as RogerApplication
        try {
            CloudMessagingHandler(
                notificationBuilder = GcmNotificationBuilder(application)
            ).onNewNotification(intent)
        } catch (t: Exception) {
            val stackTraceString = Log.getStackTraceString(t)
            logger.info("GcmWorker failure - exception:\n$stackTraceString")

            return Result.failure()
        }

        logger.info("GcmWorker success.")

        return Result.success()
    }
}
