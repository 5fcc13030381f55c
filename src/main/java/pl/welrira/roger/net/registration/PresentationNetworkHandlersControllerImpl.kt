/*
 * Collects registered network handlers and recycles them when a matching activity is destroyed for
 * good. Handlers register themselves from their own construction, and the set comes from
 * weakHashSetOf. Only the destroy callback acts; every other lifecycle callback is empty.
 */
package pl.welrira.roger.net.registration

import android.app.Activity
import android.os.Bundle
import pl.welrira.roger.ui.presenters.net.NetworkPresenter
import pl.welrira.roger.utils.weakHashSetOf

class PresentationNetworkHandlersControllerImpl : PresentationNetworkHandlersController {
    private val handlers = weakHashSetOf<ActivityNetworkHandler<*, *, *>>()

    override fun <T : NetworkPresenter> registerHandler(handler: ActivityNetworkHandler<T, *, *>) {
        handlers.add(handler)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destruction for a configuration change leaves isFinishing false and the activity is
        // recreated, so handlers keep their presenter then.
        if (activity.isFinishing) {
            // Matches are gathered first and recycled afterwards, so recycle never runs while the
            // set is being iterated.
            val handlersToRecycle = ArrayList<ActivityNetworkHandler<*, *, *>?>()
            for (handler in handlers) {
                // Classes are compared, not instances, so a handler holding any instance of the
                // finishing activity's class is recycled.
                if (handler.presenterActivity.javaClass == activity.javaClass) {
                    handlersToRecycle.add(handler)
                }
            }
            for (handlerToRecycle in handlersToRecycle) {
                handlerToRecycle!!.recycle()
            }
        }
    }
}
