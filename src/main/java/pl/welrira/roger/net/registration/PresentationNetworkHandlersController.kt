/*
 * Activity lifecycle callbacks that also accept registrations of network handlers tied to
 * presenters.
 */
package pl.welrira.roger.net.registration

import android.app.Application
import pl.welrira.roger.ui.presenters.net.NetworkPresenter

interface PresentationNetworkHandlersController : Application.ActivityLifecycleCallbacks {
    fun <T : NetworkPresenter> registerHandler(handler: ActivityNetworkHandler<T, *, *>)
}
