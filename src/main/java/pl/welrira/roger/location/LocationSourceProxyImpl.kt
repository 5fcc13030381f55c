/*
 * Wraps the current backend, forwarding lifecycle calls to it and fanning its callbacks out to
 * this proxy's own listener set. At construction it gets a backend from the provider and registers
 * itself as that backend's callback, so every backend event arrives in onNewLocation or
 * onProviderStatusChanged here. When permissions are granted while the empty backend is active, it
 * swaps in a newly provided backend.
 */
package pl.welrira.roger.location

import android.location.Location

import java.util.concurrent.atomic.AtomicReference

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import pl.welrira.roger.utils.WeakHashSet
import pl.welrira.roger.utils.weakHashSetOf

class LocationSourceProxyImpl (
    private val locationSourceProvider: LocationSourceProvider
) : LocationSourceProxy {
    private val logger: Logger = LoggerFactory.getLogger(LocationSourceProxyImpl::class.java)

    private val callbacks: WeakHashSet<LocationCallback> = weakHashSetOf()
    private val currentSource = AtomicReference<LocationSource>()

    init {
        currentSource.set(locationSourceProvider.provideLocationSource())
        currentSource.get().registerCallback(this)
    }

    override fun dispose() {
        currentSource.get().dispose()
    }

    override fun getLastLocation(): Location? = currentSource.get().getLastLocation()

    override fun initialize() {
        currentSource.get().initialize()
    }

    override fun notifyPermissionsGranted() {
        val currentProvider = currentSource.get()
        // Only the empty backend is replaced; if a real backend is already active, the call does
        // nothing.
        if(currentProvider is EmptyLocationSourceImpl) {
            val nextProvider = locationSourceProvider.provideLocationSource()
            nextProvider.registerCallback(this)
            currentSource.set(nextProvider)

            // exchangeSource copies callbacks from the old source only when it is a
            // CommonLocationSourceImpl; the new backend is not initialized here.
            exchangeSource(currentProvider, currentSource.get())
        }
    }

    @Synchronized
    override fun onNewLocation(location: Location, numberOfSatellites: Int) {
        for(callback in callbacks) {
            callback.onNewLocation(location, numberOfSatellites)
        }
    }

    @Synchronized
    override fun onProviderStatusChanged(enabled: Boolean) {
        for(callback in callbacks) {
            callback.onProviderStatusChanged(enabled)
        }
    }

    override fun registerCallback(callback: LocationCallback) {
        callbacks.add(callback)
    }

    override fun unregisterCallback(callback: LocationCallback) {
        callbacks.remove(callback)
    }
}
