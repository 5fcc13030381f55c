/*
 * Looks up a NotificationView in the Koin scope of the given component, using the optional
 * qualifier and parameters. It is a Function0, so it can serve as a lazy initializer.
 */
package pl.welrira.roger.services

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import pl.welrira.roger.notification.NotificationView

class NotificationViewInjector<T : ComponentCallbacks>(
    val callbacks: T,
    val qualifier: Qualifier? = null,
    val function: ParametersDefinition? = null
) : Function0<NotificationView> {
    override fun invoke(): NotificationView =
        callbacks.getKoinScope().get(clazz = NotificationView::class, qualifier = qualifier, parameters = function)
}
