/*
 * Mutable set backed by the keys of a WeakHashMap whose values are all null. Elements are held
 * weakly and disappear once nothing else references them, after which size, contains and iteration
 * stop reporting them. Membership follows equals and hashCode.
 */
package pl.welrira.roger.utils

import java.util.WeakHashMap

class WeakHashSet<T : Any> : MutableSet<T> {

    private val map = WeakHashMap<T, Any?>()

    override val size: Int
        get() = map.size

    constructor()

    constructor(other: Set<T>) : this() {
        other.forEach {
            map[it] = null
        }
    }

    /**
     * A duplicate returns false and leaves the map unchanged.
     */
    override fun add(element: T) =
            if (map.containsKey(element)) false
            else {
                map[element] = null
                true
            }

    override fun addAll(elements: Collection<T>) =
            if(elements.isEmpty()) false
            else elements.fold(false) { acc, e -> add(e) || acc }

    override fun clear() =
            map.clear()

    override fun contains(element: T) =
            map.containsKey(element)

    override fun containsAll(elements: Collection<T>) =
            elements.all {
                contains(it)
            }

    override fun isEmpty() =
            map.isEmpty()

    override fun iterator() =
            map.keys.iterator()

    override fun remove(element: T) =
            map.keys.remove(element)

    override fun removeAll(elements: Collection<T>) =
            map.keys.removeAll(elements)

    override fun retainAll(elements: Collection<T>) =
            map.keys.retainAll(elements)
}
