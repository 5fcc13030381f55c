/*
 * Each constant pairs a rationale string resource with a request code, both exposed through
 * PermissionContext.
 */
package pl.welrira.roger.ui.activities.permission

import pl.welrira.rysiek.R

/**
 * Why the location permission is asked for: each place that asks gives its own rationale and its own request code.
 * The codes lie in the request-code block of [PermissionMetaData.GPS], so a result for them is checked against the
 * location permissions.
 */
enum class GpsContext(override val rationale: Int, override val requestCode: Int) : PermissionContext {
    /**
     * The codes run from 200011 to 200014, one per constant, so a result tells which place asked.
     */
    GENERAL_PURPOSE(R.string.permission_gps_rationale, 200011),
    SPEEDO(R.string.permission_gps_rationale_speedo, 200012),
    WARNINGS(R.string.permission_gps_rationale_warnings, 200013),
    VIDEORECORDER(R.string.permission_gps_rationale_videorecorder, 200014)
}
