/*
 * values and elements are parallel arrays of size slots, null until filled. index starts at 0 and
 * is advanced by the code that fills and later reads those slots.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * What updating the thread context of a coroutine leaves behind: each thread context element of the context, in
 * order, with the thread's value it replaced.
 */
class ThreadContextState(@JvmField val context: CoroutineContext, size: Int) {
    @JvmField val values = arrayOfNulls<Any?>(size)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)
    @JvmField var index = 0
}
