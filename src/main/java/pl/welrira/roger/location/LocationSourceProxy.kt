/*
 * Location source that also receives backend callbacks and handles permission grants.
 */
package pl.welrira.roger.location

interface LocationSourceProxy : LocationSource, LocationCallback {
    fun notifyPermissionsGranted()
}
