/*
 * Completes source with the task's result on success. On failure it completes source with the
 * exception if one is set; a failed or cancelled task with no exception leaves source incomplete.
 * then always returns null.
 */
package unnamed

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** Forwards a finished task's result or failure to [source]; [kind] 2 is the only kind its callers use. */
class TaskContinuation(@JvmField val kind: Int, @JvmField val source: TaskCompletionSource<Any?>) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else {
            task.exception?.let(source::setException)
        }
        return null
    }
}
