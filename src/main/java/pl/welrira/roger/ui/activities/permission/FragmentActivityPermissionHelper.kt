/*
 * Lets a fragment use its host activity's PermissionHelper without holding the activity itself.
 * onAttached stores the host's helper, and every interface call is then forwarded to it.
 * onDetached clears the helper, after which checks return false and ask calls do nothing.
 */
package pl.welrira.roger.ui.activities.permission

import android.content.Context
import android.content.Intent
import java.util.concurrent.atomic.AtomicReference

class FragmentActivityPermissionHelper : PermissionHelper {

    /**
     * Holds the host's helper between onAttached and onDetached and is null otherwise. It is set
     * and read atomically.
     */
    private val helper = AtomicReference<PermissionHelper?>(null)

    /**
     * Returns false while detached, so a missing host reads as not granted.
     */
    override fun isGranted(requestCode: Int): Boolean {
        return helper.get()?.isGranted(requestCode) ?: false
    }

    override fun isGranted(permissions: Array<String>): Boolean {
        return helper.get()?.isGranted(permissions) ?: false
    }

    override fun askForActivityRecognitionPermission() {
        helper.get()?.askForActivityRecognitionPermission()
    }

    override fun askForBluetoothPermissions() {
        helper.get()?.askForBluetoothPermissions()
    }

    override fun askForCameraPermissions() {
        helper.get()?.askForCameraPermissions()
    }

    override fun askForGpsPermissions(gpsContext: GpsContext) {
        helper.get()?.askForGpsPermissions(gpsContext)
    }

    override fun askForNotificationPermission() {
        helper.get()?.askForNotificationPermission()
    }

    override fun askForRecordAudioPermissions() {
        helper.get()?.askForRecordAudioPermissions()
    }

    override fun ensureWriteSettingsPermission(action: WriteSettingsPermissionGrantedAction) {
        helper.get()?.ensureWriteSettingsPermission(action)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return helper.get()?.handleActivityResult(requestCode, resultCode, data) ?: false
    }

    override fun hasWriteSettingsPermission(context: Context): Boolean {
        return helper.get()?.hasWriteSettingsPermission(context) ?: false
    }

    /**
     * Must run before requests or checks take effect. Until then, every call made through this
     * helper is dropped or answered with false.
     */
    fun onAttached(host: IBaseActivity) {
        helper.set(host.permissionHelper)
    }

    /**
     * After this call, results delivered to handleActivityResult report false.
     */
    fun onDetached() {
        helper.set(null)
    }
}
