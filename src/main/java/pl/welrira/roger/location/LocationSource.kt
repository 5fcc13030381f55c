/*
 * Location backend contract: lifecycle, last known fix, and callback registration.
 */
package pl.welrira.roger.location

import android.location.Location

interface LocationSource {
    fun dispose()
    fun getLastLocation(): Location?
    fun initialize()
    fun registerCallback(callback: LocationCallback)
    fun unregisterCallback(callback: LocationCallback)
}
