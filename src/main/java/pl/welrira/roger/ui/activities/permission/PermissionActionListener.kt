/*
 * Receives the four button choices of a helper dialog, each with the permission involved and a
 * context that may be null.
 */
package pl.welrira.roger.ui.activities.permission

interface PermissionActionListener {
    fun onHelperDialogNegativeCLicked(permission: String, permissionContext: FunctionalPermissionContext?)
    fun onHelperDialogNeutralCLicked(permission: String, permissionContext: FunctionalPermissionContext?)
    fun onHelperDialogNeutralNegativeCLicked(permission: String, permissionContext: FunctionalPermissionContext?)
    fun onHelperDialogPositiveCLicked(permission: String, permissionContext: FunctionalPermissionContext?)
}
