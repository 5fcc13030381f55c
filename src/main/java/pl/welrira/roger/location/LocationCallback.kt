/*
 * Listener for location fixes with a satellite count, and provider on/off changes.
 */
package pl.welrira.roger.location

import android.location.Location

interface LocationCallback {
    fun onNewLocation(location: Location, numberOfSatellites: Int)

    fun onProviderStatusChanged(enabled: Boolean)
}
