/*
 * Lets fragments expose their forwarding helper and receive grant or denial results.
 */
package pl.welrira.roger.ui.activities.permission

interface IBaseFragment {
    val permissionHelper: FragmentActivityPermissionHelper
    fun onRequestedPermissionsDenied(requestCode: Int)
    fun onRequestedPermissionsGranted(requestCode: Int)
}
