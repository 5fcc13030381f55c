/*
 * Gives non-Koin callers the Koin-injected StateAdministrator, resolved lazily on first access of
 * instance.
 */
package pl.welrira.roger.system

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object StateAdministratorInstance: KoinComponent {
    private val administratorLazy: StateAdministrator by inject()
    val instance: StateAdministrator
        get() = administratorLazy
}
