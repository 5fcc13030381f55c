package pl.welrira.roger.ui.activities.permission

import android.Manifest

/**
 * Each request the app makes: its request code and the permissions it asks for.
 */
enum class PermissionMetaData(val requestCode: Int, val permissions: Array<String>) {
    GPS(200000, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    DEVICE_STATE(200001, arrayOf(Manifest.permission.READ_PHONE_STATE)),
    DEVICE_MANAGEMENT_POLICY(200002, arrayOf()),
    WRITE_SETTINGS(200003, arrayOf(Manifest.permission.WRITE_SETTINGS)),
    ALL_NEEDED_FOR_LAUNCH(200004, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    CAMERA(200005, arrayOf(Manifest.permission.CAMERA)),
    POST_NOTIFICATION(200006, arrayOf(Manifest.permission.POST_NOTIFICATIONS)),
    MEDIA_IMAGES(200007, arrayOf(Manifest.permission.READ_MEDIA_IMAGES)),
    ACTIVITY_RECOGNITION(200008, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)),
    RECORD_AUDIO(200009, arrayOf(Manifest.permission.RECORD_AUDIO)),
    BLUETOOTH(200010, arrayOf(Manifest.permission.BLUETOOTH_CONNECT));

    companion object {
        /**
         * Throws if two entries share a request code, since results are routed by code and a
         * duplicate would make two requests indistinguishable.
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
