/*
 * Exposes the UserCredentialsStore that Koin injects, through a singleton object that resolves it
 * lazily on first read.
 */
package pl.welrira.roger.model.stores

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UserCredentialsStoreInstance : KoinComponent {
    private val userCredentialsStoreLazy: UserCredentialsStore by inject()

    val instance: UserCredentialsStore
        get() = userCredentialsStoreLazy
}
