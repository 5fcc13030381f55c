package pl.welrira.roger.ui.activities.permission

enum class PermissionMetaData(val requestCode: Int) {
    GPS(200000),
    DEVICE_STATE(200001),
    DEVICE_MANAGEMENT_POLICY(200002),
    WRITE_SETTINGS(200003),
    ALL_NEEDED_FOR_LAUNCH(200004),
    CAMERA(200005),
    NOTIFICATIONS(200006),
    MEDIA_IMAGES(200007),
    ACTIVITY_RECOGNITION(200008);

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
