/*
 * Chooses a location backend from permissions and Google Play services availability, creating each
 * candidate lazily on first use. Without the GPS permissions it returns the empty source. With
 * them, it returns the Google source when the Google location class is on the classpath and, if
 * the availability class is also present, Play services report SUCCESS. Otherwise it returns the
 * native LocationManager source. Because each backend is a lazy property, repeated calls hand back
 * the same instance for each kind.
 */
package pl.welrira.roger.location

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import pl.welrira.roger.coroutine.AsynchronicityProvider
import pl.welrira.roger.ui.activities.permission.ContextPermissionChecker
import pl.welrira.roger.ui.activities.permission.PermissionMetaData
import pl.welrira.roger.utils.isOnClasspath

class LocationSourceProviderImpl(
    private val context: Context,
    private val contextPermissionChecker: ContextPermissionChecker,
    asynchronicityProvider: AsynchronicityProvider,
) : LocationSourceProvider {
    private val logger: Logger = LoggerFactory.getLogger(LocationSourceProviderImpl::class.java)
    private val nativeSource by lazy {
        NativeLocationSourceImpl(context, contextPermissionChecker, asynchronicityProvider)
    }
    private val googleSource by lazy {
        GoogleLocationSourceImpl(context, contextPermissionChecker, asynchronicityProvider)
    }
    private val emptySource by lazy {
        EmptyLocationSourceImpl(asynchronicityProvider)
    }

    override fun provideLocationSource(): LocationSource {
        var hasProviderClass = contextPermissionChecker.isGranted(PermissionMetaData.GPS.permissions)
        if(hasProviderClass) {
            hasProviderClass = isOnClasspath(GOOGLE_LOCATION_SERVICES)
            // Example: permissions granted and both classes present, but availability returns a
            // non-SUCCESS code, so hasProviderClass becomes false and the native source is
            // returned. If the availability class is absent, the classpath check alone decides.
            if(isOnClasspath(GOOGLE_API_AVAILABILITY)) {
                // Non-short-circuit: availability is queried whenever the class is present
                hasProviderClass = hasProviderClass and (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
            }
            if(hasProviderClass) {
                logger.info("Best location source is $googleSource")
                return googleSource
            } else {
                logger.info("Best location source is $nativeSource")
                return nativeSource
            }
        } else {
            return emptySource
        }
    }

    companion object {
        /**
         * Fully qualified class names checked by isOnClasspath before any Play services call is
         * made.
         */
        const val GOOGLE_API_AVAILABILITY = "com.google.android.gms.common.GoogleApiAvailability"
        const val GOOGLE_LOCATION_SERVICES = "com.google.android.gms.location.LocationServices"
    }
}
