/*
 * Connects a LocationSource to the rest of the app. startListening registers a SensorListener and
 * then initializes the source; stopListening undoes both. Each fix or status change from the
 * source becomes a coroutine on the IO scope of the AsynchronicityProvider. A fix ends in the
 * listener's one-argument onNewLocation, the same method that getCollector exposes to outside
 * callers. A status change is only logged.
 */
package pl.welrira.roger.location

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.slf4j.LoggerFactory
import pl.welrira.roger.coroutine.AsynchronicityProvider

/**
 * Default implementation of [LocationDataManager] backed by a [LocationSource].
 */
class DefaultLocationDataManager(
    private val locationSource: LocationSource,
    scopeProvider: AsynchronicityProvider
) : LocationDataManager {

    override fun getLastLocation(): Location? = locationSource.getLastLocation()

    override fun isListening(): Boolean = listening

    private val logger = LoggerFactory.getLogger(DefaultLocationDataManager::class.java)
    private val sensorListener = SensorListener(this)
    /**
     * Dispatchers.IO is the cache key, so every user of the same provider with that context shares
     * this one scope.
     */
    private val scope = scopeProvider.provide(Dispatchers.IO)

    private var listening: Boolean = false

    override fun startListening() {
        logger.info("startListening")
        // The callback is registered before initialize, so fixes delivered as soon as updates
        // start already reach the listener.
        locationSource.registerCallback(sensorListener)
        locationSource.initialize()
        listening = true
    }

    override fun stopListening() {
        logger.info("stopListening")
        locationSource.unregisterCallback(sensorListener)
        locationSource.dispose()
        listening = false
    }

    override fun getCollector(): LocationDataManager.SensorCollector {
        return object : LocationDataManager.SensorCollector {
            override fun onNewLocation(location: Location) {
                sensorListener.onNewLocation(location)
            }
        }
    }

    class SensorListener(
        private val manager: DefaultLocationDataManager
    ) : LocationDataManager.SensorCollector, LocationCallback {

        private val logger = LoggerFactory.getLogger(SensorListener::class.java)

        override fun onNewLocation(location: Location, numberOfSatellites: Int) {
            // Outside unit test mode, launch returns at once, so the source's callback thread is
            // not held while the fix is handled.
            manager.scope.launch(block = locationCollector(this, location, numberOfSatellites))
        }

        override fun onProviderStatusChanged(enabled: Boolean) {
            manager.scope.launch(block = providerStatusCollector(this, enabled))
        }
    }
}

/**
 * Body of the coroutine that SensorListener launches for a fix: the fix goes on to the collector.
 */
internal fun locationCollector(
    collector: LocationDataManager.SensorCollector,
    location: Location,
    numberOfSatellites: Int
): suspend CoroutineScope.() -> Unit = {
    collector.onNewLocation(location)
}

/**
 * Body of the coroutine that SensorListener launches for a provider status change.
 */
internal fun providerStatusCollector(
    listener: LocationCallback,
    enabled: Boolean
): suspend CoroutineScope.() -> Unit = {
    LoggerFactory.getLogger(DefaultLocationDataManager::class.java).info("Provider enabled: $enabled")
}
