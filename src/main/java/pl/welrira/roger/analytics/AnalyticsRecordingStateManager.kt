/*
 * Collects data for each recording between the recorder's start and stop callbacks. The UI calls
 * the origin hooks to record where the next start or stop comes from, and that event uses the
 * value and then resets it. Lock and unlock calls adjust a counter. On stop, the time since the
 * start is bucketed by RecordingTimeRange and logged with the locked-video count.
 */
package pl.welrira.roger.analytics

import android.os.SystemClock
import pl.welrira.roger.videorecorder.enums.RecordingErrorType
import pl.welrira.roger.videorecorder.interfaces.RecordingStateListener

/**
 * Follows each recording from its start to its stop and logs it: who started and stopped it and from where (the
 * UI says from where just before the recorder reports), how long it ran, how many of its videos were locked, and
 * the recorder's errors.
 */
class AnalyticsRecordingStateManager(private val analytics: FirebaseExternalAnalytics) : RecordingStateListener {

    /**
     * Null outside a recording. A stop without a known start logs only the stop event.
     */
    private var startedAt: Long? = null
    private var lockedVideos = 0
    /** Where the next start or stop comes from: true the floating icon, false the recorder screen, null unknown. */
    private var fromFloatingIcon: Boolean? = null

    fun onStartRecordingFromApp() {
        fromFloatingIcon = false
    }

    fun onStartRecordingFromFloatingIcon() {
        fromFloatingIcon = true
    }

    fun onAutoStartRecordingOnAppStarted() {
        fromFloatingIcon = null
    }

    fun onStopRecordingFromFloatingIcon() {
        fromFloatingIcon = true
    }

    fun onAutoStopRecordingOnAppClosed() {
        fromFloatingIcon = null
    }

    fun onLockVideo() {
        lockedVideos++
    }

    fun onUnlockVideo() {
        // Never goes below zero, even after more unlocks than locks in a recording.
        if (lockedVideos > 0) lockedVideos--
    }

    override fun onRecordingStarted(byUser: Boolean) {
        analytics.logEvent(FirebaseEvent.onVideoRecordingStarted(byUser, fromFloatingIcon))
        fromFloatingIcon = null
        // elapsedRealtime is monotonic, so clock changes during a recording do not skew its
        // length.
        startedAt = SystemClock.elapsedRealtime()
        // Locks made before the start are not counted.
        lockedVideos = 0
    }

    override fun onRecordingStopped(byUser: Boolean) {
        analytics.logEvent(FirebaseEvent.onVideoRecordingStopped(byUser, fromFloatingIcon))
        fromFloatingIcon = null
        val start = startedAt ?: return
        startedAt = null
        // Counts whole seconds, truncated: 95,800 ms elapsed gives 95.
        val seconds = ((SystemClock.elapsedRealtime() - start) / 1000).toInt()
        analytics.logEvent(FirebaseEvent.onVideoRecorded(RecordingTimeRange.getTimeRange(seconds), lockedVideos))
    }

    override fun onRecordSaved() {
    }

    override fun onMediaRecorderError(recordingErrorType: RecordingErrorType) {
        analytics.logEvent(FirebaseEvent.onVideoRecordingError(recordingErrorType))
    }
}
