/*
 * Declares a suspending inline SingleProcessDataStore extension returning f()'s result.
 */
package unnamed

import androidx.datastore.core.SingleProcessDataStore

internal suspend inline fun <T> SingleProcessDataStore<T>.dataStoreContinuation() = f()
