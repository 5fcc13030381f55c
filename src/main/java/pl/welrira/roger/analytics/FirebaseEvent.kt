/*
 * Builds analytics events as a name plus an optional Bundle of parameters, through factory methods
 * on the companion that @JvmStatic exposes as static methods to Java. Each factory fixes the event
 * name and turns its arguments into parameter values, for example booleans into ON/OFF or
 * User/Auto. Several factories return events with no Bundle at all.
 * FirebaseExternalAnalytics.logEvent reads eventString and parameters from the result.
 */
package pl.welrira.roger.analytics

import android.os.Bundle
import com.welrira.net.protocol.objects.ClientConnectionType
import pl.welrira.roger.videorecorder.enums.RecordingErrorType

/**
 * Being a data class gives a toString that includes both event and parameters, which
 * FirebaseExternalAnalytics logs.
 */
data class FirebaseEvent(
    val event: String,
    val parameters: Bundle? = null
) {

    init {
        // The event name is checked against the pattern, but the result is not enforced
        event.isBlank()
        eventNamePattern.matches(event)
    }

    val eventString: String
        get() = event


    companion object {
        /**
         * A letter followed by up to 39 word characters, so 40 characters at most;
         * "GPS_permission" (14 characters) matches.
         */
        private val eventNamePattern = Regex("^[a-zA-Z]\\w{0,39}$")

        @JvmStatic
        @JvmOverloads
        fun onSliderMenuClicked(actionName: String, isChecked: Boolean? = null) =
            FirebaseEvent("on_slider_menu_clicked", Bundle().apply {
                putString("ITEM", actionName)
                // A null isChecked leaves the VALUE key out entirely instead of reporting OFF.
                if(isChecked != null)
                    putString("VALUE", if(isChecked) "ON" else "OFF")
            })

        @JvmStatic
        fun onVideoRecorded(recordingTime: RecordingTimeRange, numOfLockedVideos: Int) =
            FirebaseEvent("video_recorded", Bundle().apply {
                // valueName is the lowercased constant name, so SEC30TO60SEC is sent as
                // "sec30to60sec".
                putString("RECORDING_TIME_RANGE", recordingTime.valueName)
                putInt("NUMBER_OF_LOCKED_VIDEOS", numOfLockedVideos)
            })

        @JvmStatic
        fun onVideoRecordingStarted(byUser: Boolean, fromFloatingIcon: Boolean? = null) =
            FirebaseEvent("on_recording_started", Bundle().apply {
                putString("PERFORMED_BY", if(byUser) "User" else "Auto")
                // With no @JvmOverloads here, Java callers must pass fromFloatingIcon. A null
                // value omits PERFORMED_FROM; true gives FloatingIcon and false gives VR_Screen.
                if(fromFloatingIcon != null)
                    putString("PERFORMED_FROM", if(fromFloatingIcon) "FloatingIcon" else "VR_Screen")
            })

        @JvmStatic
        fun onVideoRecordingStopped(byUser: Boolean, fromFloatingIcon: Boolean? = null) =
            FirebaseEvent("on_recording_stopped", Bundle().apply {
                putString("PERFORMED_BY", if(byUser) "User" else "Auto")
                if(fromFloatingIcon != null)
                    putString("PERFORMED_FROM", if(fromFloatingIcon) "FloatingIcon" else "VR_Screen")
            })

        @JvmStatic
        fun onVideoRecordingError(errorType: RecordingErrorType) =
            FirebaseEvent("on_recording_error_occurred", Bundle().apply {
                // The enum constant name is sent verbatim, without lowercasing.
                putString("ERROR_TYPE", errorType.name)
            })

        @JvmStatic
        fun customizedSlowDownSoundSaved() = FirebaseEvent("customized_slow_down_sound")

        @JvmStatic
        fun slowDownEnqueued() = FirebaseEvent("slow_down_sound_enqueued")

        @JvmStatic
        fun registrationFlowStarted() = FirebaseEvent("first_run")

        @JvmStatic
        fun permissionGpsGranted() = FirebaseEvent("GPS_permission")

        @JvmStatic
        fun regulationAccepted(connectionType: ClientConnectionType?) =
            FirebaseEvent("regulation_accepted", Bundle().apply {
                // A null connectionType stores a null value under the "siec" key rather than
                // omitting it.
                putString("siec", connectionType?.name)
            })

        @JvmStatic
        fun speedLimitsSetting(enabled: Boolean) =
            FirebaseEvent("speed_limits_on_map", Bundle().apply {
                putString("MODE", if(enabled) "ON" else "OFF")
            })

        @JvmStatic
        fun changeTrafficPresentation(mode: String) =
            FirebaseEvent("change_traffic_mode", Bundle().apply {
                putString("MODE", mode)
            })

        @JvmStatic
        fun closeWarning(isAndroidAuto: Boolean): FirebaseEvent {
            return FirebaseEvent("close_warning")
        }

        @JvmStatic
        fun confirmWarning(isAndroidAuto: Boolean): FirebaseEvent {
            return FirebaseEvent("confirm_warning")
        }

        @JvmStatic
        fun denyWarning(isAndroidAuto: Boolean): FirebaseEvent {
            return FirebaseEvent("deny_warning")
        }
    }
}
