/*
 * Observes a lifecycle and reacts in one of two ways chosen by variant. For 0 it unregisters a
 * menu provider when the owner is destroyed. Otherwise it drives a LifecycleController: it pauses
 * or resumes the controller's dispatch queue as the state crosses its minimum, and it cancels the
 * job and finishes the controller on destruction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

internal class LifecycleObserverDispatcher(public val variant: Int,
                                           public val receiver: Any,
                                           public val argument: Any) : LifecycleEventObserver {
    public override fun onStateChanged(source: LifecycleOwner,
                                       event: Lifecycle.Event) {
        when (this.variant) {
            0 -> {
                val helper = this.receiver as MenuHostHelper
                val menuProvider = argument as MenuProvider
                if (event == Lifecycle.Event.ON_DESTROY) {
                    helper.removeMenuProvider(menuProvider)
                }
            }
            else -> {
                val controller = this.receiver as LifecycleController
                val parentJob = argument as Job
                if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    parentJob.cancel()
                    controller.finish()
                } else {
                    // pause dispatching while below the minimum state
                    val queue = controller.dispatchQueue
                    // States are ordered DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED.
                    // With minState STARTED, a CREATED owner pauses the queue and a RESUMED one
                    // resumes it.
                    if (source.lifecycle.currentState < controller.minState) {
                        queue.pause()
                    } else {
                        queue.resume()
                    }
                }
            }
        }
    }
}
