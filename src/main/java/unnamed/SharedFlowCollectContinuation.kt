/*
 * Holds the suspended state of a collect call on a SharedFlowImpl: savedFlow, collector, slot and
 * job keep its values across suspensions. invokeSuspend records the resume result and passes this
 * object back to SharedFlowImpl.c.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.SharedFlowSlot

class SharedFlowCollectContinuation(
    val owner: SharedFlowImpl<*>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var savedFlow: SharedFlowImpl<*>? = null

    var collector: FlowCollector<*>? = null

    var slot: SharedFlowSlot? = null

    var job: Job? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks label as a resumption of this same continuation.
        label = label or Int.MIN_VALUE
        return SharedFlowImpl.c(owner, null, this)
    }
}
