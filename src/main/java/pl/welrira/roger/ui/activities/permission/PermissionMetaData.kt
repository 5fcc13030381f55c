/*
 * Lists every permission request the app can make, giving each one a request code, the permissions
 * to ask for, the dialog strings and two flags. The derived getters give every entry the same
 * button strings, and the neutral title reuses the entry's own title. validate compares request
 * codes across all entries and throws when any two are equal.
 */
package pl.welrira.roger.ui.activities.permission

import android.Manifest
import pl.welrira.rysiek.R

/**
 * Each request the app makes: its request code and the permissions it asks for.
 */
enum class PermissionMetaData(val requestCode: Int, val permissions: Array<String>, val title: Int = R.string.permission_title,
                              val rationale: Int = R.string.permission_rationale, val shouldAutoRenew: Boolean = false,
                              val currentSaturation: Int = 1) {
    /**
     * GPS is the only entry whose shouldAutoRenew is true and whose currentSaturation is 2. All
     * other entries keep the defaults false and 1.
     */
    GPS(200000, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        R.string.permission_gps_title, R.string.permission_gps_rationale, true, 2),
    DEVICE_STATE(200001, arrayOf(Manifest.permission.READ_PHONE_STATE)),
    /**
     * Carries an empty permission array, so code iterating its permissions finds none.
     */
    DEVICE_MANAGEMENT_POLICY(200002, arrayOf()),
    WRITE_SETTINGS(200003, arrayOf(Manifest.permission.WRITE_SETTINGS)),
    /**
     * Asks for the same two permissions as GPS, but under its own request code and with the
     * default title and rationale.
     */
    ALL_NEEDED_FOR_LAUNCH(200004, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    CAMERA(200005, arrayOf(Manifest.permission.CAMERA), R.string.permission_camera_title, R.string.permission_camera_rationale),
    POST_NOTIFICATION(200006, arrayOf(Manifest.permission.POST_NOTIFICATIONS), R.string.permission_notification_title,
        R.string.permission_notification_rationale),
    MEDIA_IMAGES(200007, arrayOf(Manifest.permission.READ_MEDIA_IMAGES)),
    ACTIVITY_RECOGNITION(200008, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), R.string.permission_activity_title,
        R.string.permission_activity_rationale),
    RECORD_AUDIO(200009, arrayOf(Manifest.permission.RECORD_AUDIO), R.string.permission_audio_title, R.string.permission_audio_rationale),
    BLUETOOTH(200010, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), R.string.permission_bluetooth_title,
        R.string.permission_bluetooth_rationale);

    /** The rationale dialog's buttons: ask now, or not now. */
    val positiveButton: Int get() = R.string.allow
    val negativeActionButton: Int get() = R.string.btn_no

    /** The dialog shown once no system dialog may be asked for: the permission is then granted in the app's settings. */
    val titleNeutral: Int get() = title
    /**
     * neutralAction is the neutral dialog's message, shown alongside neutralActionButton.
     */
    val neutralAction: Int get() = R.string.permission_denied_go_to_settings
    val neutralActionButton: Int get() = R.string.btn_settings
    val negativeNeutralActionButton: Int get() = R.string.btn_no

    companion object {
        /**
         * A set drops repeated codes, so a clash shrinks it below the entry count. For example, if
         * two of the 11 entries both used 200001, the set would hold 10 and this throws.
         */
        fun validate() {
            val uniqueRequestCodes = mutableSetOf<Int>()

            values().let { enums ->
                enums.forEach { enum ->
                    uniqueRequestCodes.add(enum.requestCode)
                }

                if (uniqueRequestCodes.size != enums.size) {
                    throw RuntimeException("Duplicated request codes. Request codes must be unique - fix issue.")
                }
            }
        }
    }
}
