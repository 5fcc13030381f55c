/*
 * Decides, per permission group, whether to show an explanatory dialog, fire the system permission
 * request or send the user toward app settings, and relays the outcome to the activity's
 * PermissionHandlingFragment instances. Every askFor method funnels into askPermission, which
 * picks a branch from a count persisted in AppPreferences and an in-memory count per group.
 * askPermission sets requestPending, and only the dialog button callbacks and
 * onRequestPermissionsResult clear it, so further asks are dropped while one is open.
 * Write-settings access runs separately through a system settings screen answered in
 * handleActivityResult.
 */
package pl.welrira.roger.ui.activities.permission

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AlertDialog

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import pl.welrira.roger.AppPreferences
import pl.welrira.roger.ui.activities.permission.PermissionHelperDialog.Companion.ObligatoryArguments
import pl.welrira.roger.ui.activities.permission.PermissionHelperDialog.Companion.newInstance
import pl.welrira.roger.ui.fragments.PermissionHandlingFragment
import pl.welrira.roger.utils.NightModeController
import pl.welrira.roger.utils.showDistinct
import pl.welrira.rysiek.R

class ActivityPermissionHelper(private val activity: IBaseActivity) :
    PermissionHelper, PermissionActionListener {

    private val permissionChecker: ContextPermissionChecker = ContextPermissionChecker(activity)

    override fun isGranted(requestCode: Int) = permissionChecker.isGranted(requestCode)
    override fun isGranted(permissions: Array<String>) = permissionChecker.isGranted(permissions)

    /**
     * While true, askPermission returns at once; it is set before any dialog or request is shown.
     */
    private var requestPending = false

    override fun askForBluetoothPermissions() {
        askPermission(PermissionMetaData.BLUETOOTH, allowRationale = true)
    }

    override fun askForCameraPermissions() {
        askPermission(PermissionMetaData.CAMERA, allowRationale = true)
    }

    override fun askForRecordAudioPermissions() {
        askPermission(PermissionMetaData.RECORD_AUDIO, allowRationale = true)
    }

    /**
     * GPS is the only ask that passes a caller context: its rationale and request code override
     * the metadata's, and if it is not a FunctionalPermissionContext it can enable the
     * helper-dialog policy.
     */
    override fun askForGpsPermissions(gpsContext: GpsContext) {
        askPermission(PermissionMetaData.GPS, context = gpsContext)
    }

    override fun askForActivityRecognitionPermission() {
        askPermission(PermissionMetaData.ACTIVITY_RECOGNITION, allowRationale = true)
    }

    /**
     * Only this ask sets force, so the explanatory dialog is shown whenever saturationExceeded
     * holds, even without a system rationale.
     */
    override fun askForNotificationPermission() {
        askPermission(PermissionMetaData.POST_NOTIFICATION, allowRationale = true, force = true)
    }

    override fun onHelperDialogPositiveCLicked(
            permission: String,
            permissionContext: FunctionalPermissionContext?
    ) {
        requestPending = false


        // Maps the permission string back to its group; an unknown permission leaves the click
        // with no effect beyond the cleared flag.
        val data = PermissionMetaData.values().firstOrNull { permission in it.permissions } ?: return

        // With rationale off, and since a FunctionalPermissionContext never enables the helper
        // policy, this re-ask goes to the system request while under the limits and otherwise to
        // the settings dialog.
        askPermission(data, allowRationale = false, context = permissionContext)



    }

    override fun onHelperDialogNegativeCLicked(
            permission: String,
            permissionContext: FunctionalPermissionContext?
    ) {
        requestPending = false
        val data = PermissionMetaData.values().firstOrNull { permission in it.permissions } ?: return
        // Fragments hear of the denial under the context's request code when one was given, else
        // the group's own code, the same code askPermission requests with.
        notifyPermissionFragments(
                permissionContext?.requestCode ?: data.requestCode, granted = false)
    }

    override fun onHelperDialogNeutralCLicked(
            permission: String,
            permissionContext: FunctionalPermissionContext?
    ) {
        requestPending = false
        // Opens this app's system details page so the user can grant the permission by hand; no
        // fragment is notified from here.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.getPackageName(), null)
        intent.data = uri
        activity.startActivity(intent)
    }

    override fun onHelperDialogNeutralNegativeCLicked(
            permission: String,
            permissionContext: FunctionalPermissionContext?
    ) {
        // The combined neutral-negative button is handled exactly as a denial.
        onHelperDialogNegativeCLicked(permission, permissionContext)
    }

    /**
     * Called with the code of a finished system request; grant state is re-read from the checker,
     * not taken from result arrays.
     */
    fun onRequestPermissionsResult(requestCode: Int) {
        val granted = isGranted(requestCode)
        requestPending = false

        // GPS marks in preferences that its first request was made, whether it was granted or not.
        if (requestCode == PermissionMetaData.GPS.requestCode) {
            AppPreferences.getInstance().markSliderInitialGpsPermRequested()
        }

        notifyPermissionFragments(requestCode, granted)

        if (granted) {
            return
        }

        // Only a group's own requestCode resolves here, so a request made under a context's
        // different code is never renewed.
        val data = PermissionMetaData.values().firstOrNull { it.requestCode == requestCode }
                ?: return

        // requestPending was cleared above, so this renewal is not dropped by the pending check.
        if (data.shouldAutoRenew) {
            askPermission(data, allowRationale = true)
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only the write-settings code is claimed, and the result is true for it even when access
        // is still missing.
        val handled: Boolean = requestCode == WRITE_SETTINGS_REQUEST_CODE
        if (handled) {
            // Coming back with access granted flips the stored adaptive-brightness flag, e.g.
            // false becomes true.
            if (hasWriteSettingsPermission(activity.context)) {
                val adaptiveUserBrightness: Boolean = AppPreferences.getInstance().isAdaptiveUserBrightness()
                AppPreferences.getInstance().setAdaptiveUserBrightness(!adaptiveUserBrightness)
            } else {
                AlertDialog.Builder(activity.context, if (NightModeController.getInstance().isNightMode()) R.style.AppDialogNight else R.style.AppDialogDay)
                        .setMessage(R.string.write_settings_permission_denied_message)
                        .setPositiveButton(R.string.ok, null)
                        .show()
            }
        }
        return handled
    }

    /**
     * The action runs only when access already exists; after a grant in settings,
     * handleActivityResult toggles brightness instead of calling it.
     */
    override fun ensureWriteSettingsPermission(action: WriteSettingsPermissionGrantedAction) {
        if (!hasWriteSettingsPermission(activity.context)) {
            val message = R.string.write_settings_permission_rationale_message
            AlertDialog.Builder(activity.context, if (NightModeController.getInstance().isNightMode()) R.style.AppDialogNight else R.style.AppDialogDay)
                    .setMessage(message)
                    .setPositiveButton(R.string.allow, WriteSettingsClickListener(this))
                    .show()
        } else {
            action.perform()
        }
    }

    override fun hasWriteSettingsPermission(context: Context) =
            permissionChecker.hasWriteSettingsPermission(context)

    /**
     * Reaches only fragments added directly to the activity's supportFragmentManager, not their
     * child fragments.
     */
    private fun notifyPermissionFragments(requestCode: Int, granted: Boolean) {
        activity.supportFragmentManager
                .fragments.filterIsInstance<PermissionHandlingFragment>()
                .forEach { fragment ->
                    if (granted) {
                        fragment.onRequestedPermissionsGranted(requestCode)
                    } else {
                        fragment.onRequestedPermissionsDenied(requestCode)
                    }
                }
    }

    private fun askPermission(
            data: PermissionMetaData,
            allowRationale: Boolean = true,
            force: Boolean = false,
            context: PermissionContext? = null
    ) {
        val appPrefs = AppPreferences.getInstance()
        // Nothing happens while another ask is pending or when the checker reports the whole group
        // granted.
        if (requestPending || isGranted(data.permissions)) {
            return
        }
        val shouldShowRequestPermissionRationale = data.permissions.any(activity::shouldShowRequestPermissionRationale)
        // Counts start at zero per group and live only as long as this helper, while appPrefs
        // keeps its count across instances.
        requestCounts.putIfAbsent(data, 0)
        val saturation = appPrefs.getPermissionSaturation(data)
        // True only while the persisted count is below 3 and this instance's count is below
        // data.currentSaturation; e.g. persisted 2 and local 0 gives true, persisted 3 gives
        // false.
        val saturationExceeded = saturation < NATIVE_DIALOG_REQUEST_SATURATION && requestCounts[data]!! < data.currentSaturation
        // Set before the branch is chosen, so dialogs block further asks too until a callback
        // clears the flag.
        requestPending = true
        val helperDialogPolicy = isHelperDialogPolicyAllowed(force, context, saturationExceeded)
        // Order matters: the explanatory dialog wins when a system rationale is wanted and the
        // local count is under currentSaturation, or when the helper policy allows; otherwise the
        // system request runs while limits allow, and the settings dialog is the fallback.
        when {
            allowRationale && shouldShowRequestPermissionRationale && requestCounts[data]!! < data.currentSaturation ||
                    helperDialogPolicy -> {
                logger.debug("ask 1")
                showDistinct(
                        newInstance(
                                ObligatoryArguments(
                                        activity.getResources(),
                                        data.permissions[0],
                                        data.title,
                                        context?.rationale ?: data.rationale
                                ),
                                data.positiveButton,
                                false,
                                data.negativeActionButton,
                                context
                        ),
                        activity.supportFragmentManager, "permission.dialog"
                )
            }

            // Each system request bumps both counters; after three across sessions the persisted
            // count reaches NATIVE_DIALOG_REQUEST_SATURATION, and later asks without a rationale
            // fall to the settings dialog.
            saturationExceeded -> {
                logger.debug("ask 2: $saturation, ${requestCounts[data]} thread: ${Thread.currentThread()}")
                activity.requestPermissions(data.permissions, context?.requestCode ?: data.requestCode)
                requestCounts[data] = requestCounts[data]!! + 1
                appPrefs.incrementPermissionSaturation(data)
            }

            else -> {
                // The fallback dialog uses the neutral title, action text and buttons, and ignores
                // the caller's rationale.
                logger.debug("ask 3")
                showDistinct(
                        newInstance(
                                ObligatoryArguments(
                                        activity.getResources(),
                                        data.permissions[0],
                                        data.titleNeutral,
                                        data.neutralAction
                                ),
                                data.neutralActionButton,
                                asNeutral = true,
                                data.negativeNeutralActionButton,
                                context
                        ),
                        activity.supportFragmentManager, "permission.dialog"
                )
            }
        }

    }

    /**
     * Needs saturationExceeded plus either force or a caller context that is not a
     * FunctionalPermissionContext; inside the parentheses && binds tighter than ||.
     */
    private fun isHelperDialogPolicyAllowed(
            force: Boolean,
            context: PermissionContext?,
            saturationExceeded: Boolean
    ) = (force || context != null && context !is FunctionalPermissionContext) && saturationExceeded

    /**
     * Keyed by group and filled lazily by putIfAbsent in askPermission, so the non-null reads
     * there are safe after that call.
     */
    private val requestCounts: MutableMap<PermissionMetaData, Int> = mutableMapOf()

    private val logger: Logger = LoggerFactory.getLogger(ActivityPermissionHelper::class.java)

    /**
     * Nested so it can read the outer helper's private activity; it opens the system
     * write-settings screen for this package under WRITE_SETTINGS_REQUEST_CODE.
     */
    private class WriteSettingsClickListener(private val mPermissionHelper: ActivityPermissionHelper) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
            val activity = mPermissionHelper.activity
            activity.startActivityForResult(
                    Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.context.packageName)),
                    WRITE_SETTINGS_REQUEST_CODE)
        }
    }

    companion object {
        /**
         * Cap on system requests per group, counted in AppPreferences across sessions.
         */
        const val NATIVE_DIALOG_REQUEST_SATURATION = 3
        private const val WRITE_SETTINGS_REQUEST_CODE = 0x1234
    }
}
