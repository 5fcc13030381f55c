/*
 * Creates a new location source on each call, picking its implementation by type and wiring it
 * with the provider's context and permission checker plus the given asynchronicity provider.
 */
package unnamed

import pl.welrira.roger.coroutine.AsynchronicityProvider
import pl.welrira.roger.location.GoogleLocationSourceImpl
import pl.welrira.roger.location.LocationSourceProviderImpl
import pl.welrira.roger.location.NativeLocationSourceImpl

class LocationSourceCreator(
    val sourceProvider: LocationSourceProviderImpl,
    val asynchronicityProvider: AsynchronicityProvider,
    val type: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Only type 0 selects the Google-based source; every other value, including negatives,
        // falls through to the native one.
        return when (type) {
            0 -> GoogleLocationSourceImpl(
                sourceProvider.context,
                sourceProvider.permissionChecker,
                asynchronicityProvider,
            )
            else -> NativeLocationSourceImpl(
                sourceProvider.context,
                sourceProvider.permissionChecker,
                asynchronicityProvider,
            )
        }
    }
}
