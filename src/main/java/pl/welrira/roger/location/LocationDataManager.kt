/*
 * Contract for starting, stopping and checking location listening; its collector's location hook
 * does nothing by default.
 */
package pl.welrira.roger.location

import android.location.Location

interface LocationDataManager {
    interface SensorCollector {
        fun onNewLocation(location: Location) {}
    }
    fun getCollector(): SensorCollector
    fun getLastLocation(): Location?
    fun isListening(): Boolean
    fun startListening()
    fun stopListening()
}
