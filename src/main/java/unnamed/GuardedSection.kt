/*
 * A critical section whose execute schedules work for every active transport context of a
 * WorkInitializer. The suppression lets it reach that initializer's store and scheduler members,
 * which are not otherwise visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/** Critical section run under a synchronization guard; kind picks the body and target is cast to the type it expects. */
class GuardedSection(
    val target: Any?,
    val kind: Int
) : SynchronizationGuard.CriticalSection<Any?> {
    override fun execute(): Any? {
        // A target that is not a WorkInitializer fails here with a ClassCastException.
        val initializer = target as WorkInitializer
        // Every active transport context gets its first upload attempt scheduled.
        for (context in initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1)
        }
        // The section yields no value, so the guard returns null.
        return null
    }
}
