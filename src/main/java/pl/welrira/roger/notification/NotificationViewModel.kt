/*
 * Mirrors the video recorder's running flag and elapsed seconds, plus the background-navigation
 * flag, into its own LiveData. From those it derives the notification's title, icons, content
 * text, recording-time info and tap intent. Updates arrive through postValue, so they reach
 * observers on the main thread later. Several posts made before delivery collapse into the latest
 * one. The getters read whatever values are current when NotificationView asks, so the builder
 * reflects state at that moment.
 */
package pl.welrira.roger.notification

import android.app.PendingIntent
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import pl.welrira.roger.services.BackgroundStateProvider
import pl.welrira.roger.ui.activities.ActivityProvider
import pl.welrira.roger.utils.formatters.TimeFormatter
import pl.welrira.roger.videorecorder.VRStateProvider
import pl.welrira.rysiek.R

class NotificationViewModel(
    private val resources: Resources,
    vrStateProvider: VRStateProvider,
    backgroundStateProvider: BackgroundStateProvider,
    private val activityProvider: ActivityProvider
) {
    /**
     * Starting at false means content read before any update is the plain foreground text.
     */
    val vrRunning: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
    val inBackground: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
    val recordingTime: MutableLiveData<Int?>

    init {
        // Property initializers and init blocks run top to bottom, so recordingTime exists before
        // the observers below post into it.
        recordingTime = MutableLiveData<Int?>(0)
    }

    private val appName: String = resources.getString(R.string.app_name)
    private val largeIcon: Bitmap =
        BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
    private val smallIcon: Int = R.drawable.status_bar_icon
    private val contentInfo: String?
        // Read on each update, so the recording time reaches the notification while recording.
        get() =
            if (vrRunning.value == true) TimeFormatter.formatStoper(
                recordingTime.value ?: 0
            ) else null

    init {
        // postValue lets the providers emit from any thread, because the value is applied on the
        // main thread.
        vrStateProvider.isRunning.observeForever { value ->
            vrRunning.postValue(value)
        }
        vrStateProvider.secondsRunning.observeForever { value ->
            recordingTime.postValue(value)
        }
        backgroundStateProvider.isRunning.observeForever { value ->
            inBackground.postValue(value)
        }
    }

    val notificationTitle: String
        get() = appName

    val notificationLargeIcon: Bitmap
        get() = largeIcon

    val notificationSmallIcon: Int
        get() = smallIcon

    val notificationContent: String
        get() {
            // Null counts as false. For example, vrRunning true with inBackground null selects
            // foreground_recording.
            val vrRunning: Boolean = this.vrRunning.value ?: false
            val inBackground: Boolean = this.inBackground.value ?: false

            // The two flags pick one of four strings; recording with background navigation uses
            // the combined text.
            return if (vrRunning && inBackground) {
                resources.getString(R.string.navigation_in_background_and_recording)
            } else if (vrRunning) {
                resources.getString(R.string.foreground_recording)
            } else  /* !videoRecorderRunning */ if (inBackground) {
                resources.getString(R.string.navigation_in_background)
            } else  /* !videoRecorderRunning */ {
                resources.getString(R.string.foreground)
            }
        }

    val notificationContentInfo: String?
        get() = contentInfo

    val notificationContentIntent: PendingIntent?
        get() {
            // The intent reopens the current activity's own class, and SINGLE_TOP reuses that
            // activity if it is already on top instead of stacking a new copy.
            activityProvider.getActivity()?.let { activity ->
                val i = Intent(activity, activity.javaClass)
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent per target
                // that each call updates rather than duplicates.
                val contentIntent =
                    PendingIntent.getActivity(
                        activity,
                        0,
                        i,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                return contentIntent
            }
            // No current activity gives null, and NotificationView then leaves its previous
            // content intent in place.
            return null
        }
}
