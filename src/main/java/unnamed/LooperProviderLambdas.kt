package unnamed

import android.os.Looper

/**
 * Looper providers for AsynchronicityProvider.
 */
object LooperProviderLambdas {
    /**
     * Location callbacks are delivered on the main looper by default.
     */
    val defaultProvider: () -> Looper? = { Looper.getMainLooper() }
}
