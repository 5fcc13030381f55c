/*
 * The suppression lets this file reach the recreator's non-public members. Any kind other than 4
 * unregisters the lifecycle callbacks held in second from the Application held in first. If the
 * arguments do not match the kind, the casts throw ClassCastException when run() executes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Application
import androidx.core.app.ActivityRecreator

/**
 * Runnable for the activity recreation steps posted around a relaunch; kind picks the body and first and second are
 * cast to the types that body expects.
 */
class PairTaskRunnable(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // The callbacks learn the token of the activity being recreated.
            4 -> (first as ActivityRecreator.LifecycleCheckCallbacks).currentlyRecreatingToken = second
            else -> (first as Application).unregisterActivityLifecycleCallbacks(second as ActivityRecreator.LifecycleCheckCallbacks)
        }
    }
}
