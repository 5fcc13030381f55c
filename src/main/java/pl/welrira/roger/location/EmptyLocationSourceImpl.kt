/*
 * Location source that starts no updates. initialize and dispose do nothing, and getLastLocation
 * always returns GpsController's default location.
 */
package pl.welrira.roger.location

import android.location.Location
import kotlinx.coroutines.Dispatchers
import pl.welrira.roger.coroutine.AsynchronicityProvider
import pl.welrira.roger.localization.GpsController

class EmptyLocationSourceImpl(
    asynchronicityProvider: AsynchronicityProvider
) : CommonLocationSourceImpl(asynchronicityProvider.provide(Dispatchers.IO)) {

    override fun getLastLocation(): Location? = GpsController.getDefaultLocation()

    override fun dispose() = Unit

    override fun initialize() = Unit
}
