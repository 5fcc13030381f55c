/*
 * Declares permission checks, with defaults for permissions that exist only on newer Android
 * versions.
 */
package pl.welrira.roger.ui.activities.permission

import android.content.Context
import android.os.Build

interface PermissionChecker {
    fun hasWriteSettingsPermission(context: Context): Boolean
    fun isActivityRecognitionPermissionGranted(): Boolean {
        // Below Android Q this reports true without checking, since the permission exists only
        // from that version.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || isGranted(PermissionMetaData.ACTIVITY_RECOGNITION.permissions)
    }
    fun isGranted(requestCode: Int): Boolean
    fun isGranted(permissions: Array<String>): Boolean
    fun isNotificationPermissionGranted(): Boolean {
        // Below Android 13 (TIRAMISU) this reports true without checking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isGranted(PermissionMetaData.POST_NOTIFICATION.permissions)
    }
}
