/*
 * Base for location sources: it keeps registered callbacks and fans out new fixes and provider
 * status changes to them. Subclasses supply initialize, dispose and getLastLocation.
 */
package pl.welrira.roger.location

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import pl.welrira.roger.localization.GpsController
import pl.welrira.roger.utils.weakHashSetOf

abstract class CommonLocationSourceImpl(
    val mainThreadScope: CoroutineScope
) : LocationSource {

    private val callbacks = weakHashSetOf<LocationCallback>()

    /**
     * Volatile makes a fix written on a callback thread visible to readers on other threads. The
     * field starts from the default location, not null.
     */
    @Volatile
    var lastKnownLocation: Location? = GpsController.getDefaultLocation()

    override fun registerCallback(callback: LocationCallback) {
        callbacks.add(callback)
    }

    override fun unregisterCallback(callback: LocationCallback) {
        callbacks.remove(callback)
    }

    /**
     * Re-registers every current callback on another source.
     */
    internal fun copyCallbacks(to: LocationSource) {
        callbacks.forEach { to.registerCallback(it) }
    }

    /**
     * A satellite count of -1 means the caller passed none.
     */
    fun notifyNewLocation(location: Location, numberOfSatellites: Int = -1) {
        notifyCallbacks { onNewLocation(location, numberOfSatellites) }
    }

    fun notifyProviderStatusChanged(enabled: Boolean) {
        notifyCallbacks { onProviderStatusChanged(enabled) }
    }

    /**
     * Callbacks run synchronously on the caller's thread, in the set's iteration order.
     */
    private fun notifyCallbacks(notificationBlock: LocationCallback.() -> Unit) {
        callbacks.forEach {
            it.notificationBlock()
        }
    }
}
