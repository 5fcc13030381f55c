/*
 * Holds the suspended state of SubscribedFlowCollector.onSubscription so it can resume after a
 * suspension point. label records where to continue, and the collector fields keep values alive
 * across the suspension. Resuming stores the result and re-enters onSubscription with this object
 * as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.SubscribedFlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * Continuation of [SubscribedFlowCollector.onSubscription].
 */
@Suppress("UNCHECKED_CAST")
internal class OnSubscriptionContinuation(
    @JvmField val subscriptionCollector: SubscribedFlowCollector<*>,
    continuation: Continuation<Unit>
) : ContinuationImpl(continuation as Continuation<Any?>) {

    @JvmField var result: Any? = null
    @JvmField var label = 0
    @JvmField var collector: SubscribedFlowCollector<*>? = null
    @JvmField var safeCollector: SafeCollector<*>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the top bit marks the call as a resumption, so onSubscription reuses this object
        // rather than creating a new one.
        label = label or (1 shl 31)
        return (subscriptionCollector::onSubscription).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
    }
}
