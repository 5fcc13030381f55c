/*
 * Extends the checker with calls that ask for each permission group, ensure the write-settings
 * permission, and take activity results.
 */
package pl.welrira.roger.ui.activities.permission

import android.content.Intent

interface PermissionHelper : PermissionChecker {
    fun askForActivityRecognitionPermission()
    fun askForBluetoothPermissions()
    fun askForCameraPermissions()
    fun askForGpsPermissions(gpsContext: GpsContext)
    fun askForNotificationPermission()
    fun askForRecordAudioPermissions()
    fun ensureWriteSettingsPermission(action: WriteSettingsPermissionGrantedAction)
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
