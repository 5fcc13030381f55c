/*
 * Pairs a rationale value with the request code used when asking.
 */
package pl.welrira.roger.ui.activities.permission

interface PermissionContext {
    val rationale: Int
    val requestCode: Int
}
