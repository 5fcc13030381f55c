/*
 * Dialog fragment base that owns one permission helper per instance, connects it to the host while
 * attached and disconnects it on detach. The denied and granted callbacks do nothing unless a
 * subclass overrides them.
 */
package pl.welrira.roger.ui.fragments

import android.content.Context
import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment
import pl.welrira.roger.ui.activities.permission.FragmentActivityPermissionHelper
import pl.welrira.roger.ui.activities.permission.IBaseActivity
import pl.welrira.roger.ui.activities.permission.IBaseFragment

abstract class PermissionHandlingDialogFragment : BetterDialogFragment(), IBaseFragment {

    override val permissionHelper: FragmentActivityPermissionHelper = FragmentActivityPermissionHelper()

    /** Attaches the permission helper to the given Context when it implements [IBaseActivity] */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement IBaseActivity leaves the helper unattached, yet onDetach
        // still calls onDetached on it.
        if (context is IBaseActivity) {
            permissionHelper.onAttached(context)
        }
    }

    override fun onDetach() {
        // The helper is detached before the framework's own detach runs, which mirrors onAttach,
        // where it is attached after super.
        permissionHelper.onDetached()
        super.onDetach()
    }

    override fun onRequestedPermissionsDenied(requestCode: Int) {
        // this is default implementation
    }

    override fun onRequestedPermissionsGranted(requestCode: Int) {
        // this is default implementation
    }

}
