/*
 * Lazily maps each element with its zero-based index through transformation, then emits every item
 * of the iterator that mapping builds from that result.
 */
package unnamed

import kotlin.sequences.Sequence

inline fun <T, R, E> Sequence<T>.indexedFlatMap(
    crossinline transformation: (Int, T) -> R,
    crossinline mapping: (R) -> Iterator<E>
): Sequence<E> =
    sequence {
        // withIndex throws on index overflow
        for ((index, element) in this@indexedFlatMap.withIndex()) {
            // An empty iterator adds nothing, so output length can differ.
            yieldAll(mapping(transformation(index, element)))
        }
    }
