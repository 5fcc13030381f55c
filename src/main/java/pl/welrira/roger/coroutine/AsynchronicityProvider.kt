/*
 * Hands out one LynxCoroutineScope per coroutine context and caches it, so later calls with an
 * equal context share the same scope and its debug counter. It also exposes a Looper taken from
 * the injected provider.
 */
package pl.welrira.roger.coroutine

import android.os.Looper
import kotlin.coroutines.CoroutineContext
import unnamed.LooperProviderLambdas

class AsynchronicityProvider(
    debug: Boolean = false,
    unitTestMode: Boolean = false,
    private val looperProvider: () -> Looper? = LooperProviderLambdas.defaultProvider
) {

    private val scopesByContext = mutableMapOf<CoroutineContext, LynxCoroutineScope>()

    /**
     * Unit test mode forces debug on, so test scopes always count coroutines.
     */
    private val debug: Boolean = debug || unitTestMode
    private val unitTestMode: Boolean = unitTestMode

    fun looper(): Looper? {
        return looperProvider.invoke()
    }

    fun provide(context: CoroutineContext): LynxCoroutineScope {
        return scopesByContext.getOrPut(context) {
            LynxCoroutineScope(context, debug, unitTestMode)
        }
    }
}
