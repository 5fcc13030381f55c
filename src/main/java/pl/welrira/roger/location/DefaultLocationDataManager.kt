package pl.welrira.roger.location

import android.location.Location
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

    override val lastLocation: Location?
        get() = locationSource.lastLocation

    override val isListening: Boolean
        get() = listening

    private val logger = LoggerFactory.getLogger(DefaultLocationDataManager::class.java)
    private val sensorListener = SensorListener(this)
    /**
     * IO scope from the shared provider; collectors launched through it run off the caller's
     * thread.
     */
    private val scope = scopeProvider.provide(Dispatchers.IO)

    private var listening: Boolean = false

    /**
     * The listener is registered before initialize so locations delivered during start-up are not
     * lost.
     */
    override fun startListening() {
        logger.info("startListening")
        locationSource.registerCallback(sensorListener)
        locationSource.initialize()
        // Tracks only the calls made here; it is not checked against the source's real state.
        listening = true
    }

    override fun stopListening() {
        logger.info("stopListening")
        locationSource.unregisterCallback(sensorListener)
        locationSource.dispose()
        listening = false
    }

    /**
     * Feeds locations straight into the same listener the source uses, bypassing the source.
     */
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

        /**
         * Each location is processed in its own coroutine, so processing order across calls is not
         * guaranteed.
         */
        override fun onNewLocation(location: Location, numberOfSatellites: Int) {
            manager.scope.launch(block = locationCollector(this, location, numberOfSatellites))
        }

        override fun onProviderStatusChanged(enabled: Boolean) {
            manager.scope.launch(block = providerStatusCollector(this, enabled))
        }
    }
}
