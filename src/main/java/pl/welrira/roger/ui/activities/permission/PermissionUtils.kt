/*
 * Holds the Play services activity recognition permission name.
 */
package pl.welrira.roger.ui.activities.permission

object PermissionUtils {
    const val GMS_ACTIVITY_RECOGNITION_PERMISSION = "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
}
