package pl.welrira.roger.ui.fragments

import android.content.Context
import androidx.fragment.app.Fragment
import pl.welrira.roger.ui.activities.permission.FragmentActivityPermissionHelper
import pl.welrira.roger.ui.activities.permission.IBaseActivity
import pl.welrira.roger.ui.activities.permission.IBaseFragment

/**
 * Base fragment that owns a permission helper and binds it to the host activity while the fragment
 * is attached.
 */
abstract class PermissionHandlingFragment : Fragment(), IBaseFragment {

    override val permissionHelper: FragmentActivityPermissionHelper = FragmentActivityPermissionHelper()

    /** Attaches the permission helper to the given Context when it implements [IBaseActivity] */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that are not IBaseActivity leave the helper unattached; requests then have no
        // activity to go through.
        if (context is IBaseActivity) {
            permissionHelper.onAttached(context)
        }
    }

    override fun onDetach() {
        // Detach the helper first, mirroring attach after super.onAttach.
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
