/*
 * Acts as a two-argument function whose behaviour is fixed by type: search types return a
 * delimiter's start index and length, or null when none is found, and other types add an element
 * to a context, merging copyable elements with the shared context reference passed as delimiters.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ExperimentalCoroutinesApi

// Types 0 and 1 search a char sequence for delimiters; any other type folds
// a coroutine context element into the accumulated context.
class DelimiterFinder(val ignoreCase: Boolean, val type: Int, val delimiters: Any) :
    (Any?, Any?) -> Any? {

    fun findDelimiter(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        return if (type == 0) {
            val index = sequence.indexOfAny(delimiters as CharArray, startIndex, ignoreCase)
            // A char delimiter always has length 1; for example, searching "a,b" from 0 for ','
            // gives (1, 1).
            if (index < 0) null else index to 1
        } else {
            sequence.findAnyOf(delimiters as List<String>, startIndex, ignoreCase)?.run { first to second.length }
        }
    }

    @ExperimentalCoroutinesApi
    override fun invoke(first: Any?, second: Any?): Any? {
        if (type == 0 || type == 1) return findDelimiter(first as CharSequence, (second as Number).toInt())

        val context = first as CoroutineContext
        val element = second as CoroutineContext.Element
        // Elements that cannot be copied into a child are added unchanged.
        if (element !is CopyableThreadContextElement<*>) return context + element

        val contextRef = delimiters as Ref.ObjectRef<CoroutineContext>
        val values = contextRef.element[element.key]
            ?: return context + (if (ignoreCase) element.copyForChild() else element)

        // Dropping the key from the shared context means a later element with this key finds no
        // value and takes the copy path instead.
        contextRef.element = contextRef.element.minusKey(element.key)

        return context + element.mergeForChild(values)
    }
}
