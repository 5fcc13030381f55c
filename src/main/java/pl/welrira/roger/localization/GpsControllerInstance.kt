/*
 * Lets code outside Koin injection get the GpsController. It is resolved from Koin on first
 * access, then reused.
 */
package pl.welrira.roger.localization

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object GpsControllerInstance : KoinComponent {

    val instance: GpsController
        get() = lazyInstance.value

    private val lazyInstance: Lazy<GpsController> = inject()
}
