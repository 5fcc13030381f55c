@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.fixedDelayTicker

/** Saved state of a suspended fixed-delay ticker loop. */
internal class FixedDelayTickerContinuation protected constructor() : ContinuationImpl(null) {
    var delayMillis: Long = 0L
    var channel: SendChannel<*>? = null
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this as a resumption, so fixedDelayTicker picks up
        // the saved state in this object.
        label = label or Int.MIN_VALUE
        // re-enter the ticker with this continuation, which carries the saved state
        val resume = ::fixedDelayTicker as (Long, Long, SendChannel<Unit>?, Continuation<Unit>) -> Any?
        return resume(0L, 0L, null, this as Continuation<Unit>)
    }
}
