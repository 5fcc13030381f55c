/*
 * Looks up a ContextPermissionChecker in the Koin scope of the given component, using the optional
 * qualifier and parameters. As a Function0 it serves as a lazy initializer, so the lookup waits
 * until the checker is first read.
 */
package pl.welrira.roger.services

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import pl.welrira.roger.ui.activities.permission.ContextPermissionChecker

class PermissionCheckerInjector<T : ComponentCallbacks>(
    val callbacks: T,
    val qualifier: Qualifier? = null,
    val function: ParametersDefinition? = null
) : Function0<ContextPermissionChecker> {
    override fun invoke(): ContextPermissionChecker =
        callbacks.getKoinScope().get(
            clazz = ContextPermissionChecker::class,
            qualifier = qualifier,
            parameters = function
        )
}
