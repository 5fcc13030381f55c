/*
 * Combines two flows pairwise by position: a producer collects flow into a channel, and each flow2
 * value takes the next channel value and emits f(first, second). With flow 1,2,3 and flow2 a,b, it
 * emits f(1,a), f(2,b).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.getOrElse
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.checkOwnership
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

suspend fun <T, R> CoroutineScope.producedCombine(
    flowCollector: FlowCollector<R>, flow: Flow<T>, flow2: Flow<T>,
    f: suspend (T, T) -> R
) {
    // The channel holds non-null Any, so nulls travel as NULL.
    val second = produce<Any> { flow.collect { send(it ?: NULL) } }
    val collectJob = Job()
    (second as SendChannel<*>).invokeOnClose {
        // Abort collecting flow2 once the producing side has been closed
        if (collectJob.isActive) {
            collectJob.cancel(AbortFlowException(flowCollector))
        }
    }

    try {
        val scopeContext = this.coroutineContext
        val threadElements = threadContextElements(scopeContext)
        // With collectJob in place of the scope's job, cancelling it stops only flow2's
        // collection.
        val context = this.coroutineContext + collectJob
        withContextUndispatched(context, Unit) {
            flow2.collect { value ->
                withContextUndispatched(scopeContext, Unit, threadElements) {
                    val received = second.receiveCatching().getOrElse {
                        // A normal close has no cause and ends collection; a failed producer
                        // rethrows its error.
                        throw it ?: AbortFlowException(flowCollector)
                    }
                    flowCollector.emit(f(NULL.unbox(received), value))
                }
            }
        }
    } catch (e: AbortFlowException) {
        // Swallows only aborts created for this collector; others propagate.
        e.checkOwnership(owner = flowCollector)
    } finally {
        second.cancel() // Always cancel producer coroutine.
    }
}
