/*
 * Location backend built on the platform LocationManager. initialize picks the best enabled
 * provider for fine, high-power criteria, falling back to the passive provider. When GPS
 * permissions are granted, it registers this object for updates plus a GNSS status callback. The
 * GNSS callback stores the latest satellite count, which onLocationChanged attaches to each fix it
 * forwards, while provider and status events are reduced to an enabled flag. dispose removes both
 * registrations.
 */
package pl.welrira.roger.location

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.GnssStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle

import androidx.annotation.RequiresPermission

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import pl.welrira.roger.coroutine.AsynchronicityProvider
import pl.welrira.roger.ui.activities.permission.ContextPermissionChecker
import pl.welrira.roger.ui.activities.permission.PermissionMetaData

class NativeLocationSourceImpl(
    context: Context,
    private val permissionChecker: ContextPermissionChecker,
    asynchronicityProvider: AsynchronicityProvider,
) : CommonLocationSourceImpl(
    asynchronicityProvider.provide(Dispatchers.Main)
), LocationListener {
    /**
     * Starts at 0, so fixes delivered before the first satellite status report a count of 0.
     */
    private val satelliteCount = AtomicInteger(0)
    private val logger: Logger = LoggerFactory.getLogger(NativeLocationSourceImpl::class.java)
    private val locationManager  = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val gnssCallback = object : GnssStatus.Callback() {
        override fun onSatelliteStatusChanged(status: GnssStatus) {
            satelliteCount.set(status.satelliteCount)
            super.onSatelliteStatusChanged(status)
        }
    }

    /**
     * With GPS permission, this scans every provider's last known fix and keeps the best by
     * isBetterLocation. For example, network (50 m accuracy) is taken first, then a gps fix 5 s
     * older with 10 m accuracy replaces it because more accurate wins before newness. Without
     * permission it returns the inherited lastKnownLocation cached by onLocationChanged.
     */
    @SuppressLint("MissingPermission")
    override fun getLastLocation(): Location? {
        val hasGpsAccess = permissionChecker.isGranted(PermissionMetaData.GPS.permissions)
        var result: Location? = null
        if(hasGpsAccess) {
            val providers: List<String> = locationManager.allProviders
            for(provider in providers) {
                val location = locationManager.getLastKnownLocation(provider)
                if(location != null && isBetterLocation(location, result)) {
                    result = location
                }
            }
        } else {
            result = lastKnownLocation
        }
        return result
    }

    override fun dispose() {
        locationManager.removeUpdates(this)
        locationManager.unregisterGnssStatusCallback(gnssCallback)
    }

    /**
     * getBestProvider with enabledOnly true returns null when no enabled provider matches, so the
     * passive provider is used. The provider is chosen even without permission, but nothing is
     * registered unless GPS permissions are granted.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    @RequiresPermission(anyOf = [ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION])
    override fun initialize() {
        val locationCriteria = Criteria().apply {
            accuracy = Criteria.ACCURACY_FINE
            isCostAllowed = true
            powerRequirement = Criteria.POWER_HIGH
        }
        val bestProvider: String = locationManager.getBestProvider(locationCriteria, true)
            ?: LocationManager.PASSIVE_PROVIDER
        logger.info("Location provider is $bestProvider")

        val hasGpsAccess = permissionChecker.isGranted(PermissionMetaData.GPS.permissions)
        if(hasGpsAccess) {
            // Launched on mainThreadScope, so initialize returns before registration.
            // requestLocationUpdates without a Looper argument needs one on the calling thread.
            mainThreadScope.launch {
                locationManager.requestLocationUpdates(
                    bestProvider,
                    DEFAULT_LOCATION_UPDATE_INTERVAL,
                    DEFAULT_LOCATION_UPDATE_DISPLACEMENT,
                    this@NativeLocationSourceImpl
                )
                locationManager.registerGnssStatusCallback(gnssCallback)
            }
        }
    }

    /**
     * The fix is cached before notifying. The satellite count is whatever the GNSS callback last
     * stored, not necessarily from the same moment as the fix.
     */
    override fun onLocationChanged(location: Location) {
        logger.info("New location $location")
        lastKnownLocation = location
        notifyNewLocation(location, satelliteCount.get())
    }

    override fun onProviderDisabled(provider: String) {
        logger.info("onProviderDisabled($provider)")
        notifyProviderStatusChanged(false)
    }

    override fun onProviderEnabled(provider: String) {
        logger.info("onProviderEnabled($provider)")
        notifyProviderStatusChanged(true)
    }

    /**
     * AVAILABLE maps to true, OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE map to false, and any
     * other status is only logged.
     */
    @Suppress("DEPRECATION")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        logger.info("onStatusChanged($provider, $status, $extras)")
        when(status) {
            LocationProvider.AVAILABLE -> {
                notifyProviderStatusChanged(true)
            }
            LocationProvider.OUT_OF_SERVICE -> {
                notifyProviderStatusChanged(false)
            }
            LocationProvider.TEMPORARILY_UNAVAILABLE -> {
                notifyProviderStatusChanged(false)
            }
        }
    }
}
