/*
 * Feeds fused location provider fixes into the common callback fan-out. initialize asks for
 * high-accuracy updates about once per second, only when GPS permissions are granted. Updates go
 * to GoogleLocationListener on the provider's looper. Each non-null last location is stored as
 * lastKnownLocation, then sent to callbacks. dispose removes the listener.
 */
package pl.welrira.roger.location

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import org.slf4j.LoggerFactory
import pl.welrira.roger.coroutine.AsynchronicityProvider
import pl.welrira.roger.ui.activities.permission.ContextPermissionChecker
import pl.welrira.roger.ui.activities.permission.PermissionMetaData

class GoogleLocationSourceImpl(
    context: Context,
    private val permissionChecker: ContextPermissionChecker,
    private val asynchronicityProvider: AsynchronicityProvider
) : CommonLocationSourceImpl(asynchronicityProvider.provide(Dispatchers.IO)) {

    private val logger = LoggerFactory.getLogger(GoogleLocationSourceImpl::class.java)
    private val locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    /**
     * One listener instance is kept, so dispose removes exactly the callback passed to
     * requestLocationUpdates.
     */
    private val locationListener = GoogleLocationListener(this)

    override fun getLastLocation(): Location? = lastKnownLocation

    override fun dispose() {
        locationClient.removeLocationUpdates(locationListener)
    }

    override fun initialize() {
        val looper = asynchronicityProvider.looper()
        val gpsPermissions = PermissionMetaData.GPS.permissions
        @Suppress("DEPRECATION")
        if (permissionChecker.isGranted(gpsPermissions)) {
            val request = LocationRequest()
            // With interval and fastestInterval both at 1000 ms, updates are paced at about one
            // per second.
            request.interval = 1000L
            request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            request.fastestInterval = 1000L
            // A displacement of 0 turns off distance filtering, so a fix is reported even without
            // movement.
            request.smallestDisplacement = 0f
            // A max wait time of 0 asks for each fix right away instead of batched.
            request.maxWaitTime = 0L
            locationClient.requestLocationUpdates(
                request, locationListener, looper
            )
        }
    }

    fun onNewLocation(location: Location?) {
        // A result without a location is ignored, so lastKnownLocation keeps its previous value.
        if (location == null) {
            return
        }
        logger.info("New location $location")
        // The fix is stored before notifying, so a callback calling getLastLocation already sees
        // it.
        lastKnownLocation = location!!
        notifyNewLocation(location!!)
    }

    class GoogleLocationListener(
        private val googleLocationSourceImpl: GoogleLocationSourceImpl
    ) : com.google.android.gms.location.LocationCallback() {

        private val logger = LoggerFactory.getLogger(GoogleLocationListener::class.java)

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            logger.info("OnLocationAvailability $locationAvailability")
            super.onLocationAvailability(locationAvailability)
        }

        override fun onLocationResult(locationResult: LocationResult) {
            logger.info("OnLocationResult $locationResult")
            // Only the result's last location is forwarded; earlier fixes in a batched result are
            // not.
            googleLocationSourceImpl.onNewLocation(locationResult.lastLocation)
            super.onLocationResult(locationResult)
        }
    }
}
