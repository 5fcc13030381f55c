package pl.welrira.roger.analytics

import android.os.SystemClock

/**
 * Follows one recording from its start to its stop and logs it: who started and stopped it, from where, how long
 * it ran and how many of its videos were locked.
 */
class AnalyticsRecordingStateManager(private val analytics: FirebaseExternalAnalytics) {

    private var startedAt: Long? = null
    private var lockedVideos = 0

    fun onStartRecordingFromApp() = onStarted(FirebaseEvent.onVideoRecordingStarted(true, false))

    fun onStartRecordingFromFloatingIcon() = onStarted(FirebaseEvent.onVideoRecordingStarted(true, true))

    fun onStopRecordingFromFloatingIcon() = onStopped(FirebaseEvent.onVideoRecordingStopped(true, true))

    fun onAutoStopRecordingOnAppClosed() = onStopped(FirebaseEvent.onVideoRecordingStopped(false))

    fun onLockVideo() {
        lockedVideos++
    }

    fun onUnlockVideo() {
        if (lockedVideos > 0) lockedVideos--
    }

    private fun onStarted(event: FirebaseEvent) {
        startedAt = SystemClock.elapsedRealtime()
        lockedVideos = 0
        analytics.logEvent(event)
    }

    private fun onStopped(event: FirebaseEvent) {
        analytics.logEvent(event)
        val start = startedAt ?: return
        startedAt = null
        val seconds = ((SystemClock.elapsedRealtime() - start) / 1000).toInt()
        analytics.logEvent(FirebaseEvent.onVideoRecorded(RecordingTimeRange.getTimeRange(seconds), lockedVideos))
    }
}
