/*
 * Kotlin object with collection helpers. collectionSizeOrDefault is static for Java callers, and
 * any iterable that is not a Collection yields the given default.
 */
package unnamed

/**
 * The collection helpers that the Kotlin standard library keeps to itself.
 */
object CollectionUtils {
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

    /** The size of a collection, or the default for an iterable of unknown size. */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
