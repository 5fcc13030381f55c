/*
 * Returns the channel's only element, or null when empty or several.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.singleOrNull

suspend inline fun <reified E> ReceiveChannel<E>.singleOrNullContinuation(): E? = singleOrNull()
