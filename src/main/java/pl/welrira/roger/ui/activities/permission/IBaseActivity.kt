/*
 * Describes what an activity must offer so permission code can drive it: a listener for dialog
 * choices, a helper, a checker, fragment access, and the request and start calls.
 */
package pl.welrira.roger.ui.activities.permission

import android.content.Intent
import androidx.fragment.app.FragmentManager

interface IBaseActivity : IBaseContext {
    val permissionActionListener: PermissionActionListener
    val permissionHelper: PermissionHelper
    /**
     * Defaults to the helper, which already implements PermissionChecker.
     */
    val permissionChecker: PermissionChecker
        get() {
            return permissionHelper
        }

    val supportFragmentManager: FragmentManager
    fun requestPermissions(permission: Array<String>, requestCode: Int)
    fun shouldShowRequestPermissionRationale(permission: String): Boolean
    fun startActivity(intent: Intent)
    fun startActivityForResult(intent: Intent, requestCode: Int)
}
