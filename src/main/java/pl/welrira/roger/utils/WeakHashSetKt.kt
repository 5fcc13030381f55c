/*
 * Builds an empty WeakHashSet, or one filled by adding each given element.
 */
@file:JvmName("WeakHashSetKt")

package pl.welrira.roger.utils

fun <T : Any> weakHashSetOf() = WeakHashSet<T>()

fun <T : Any> weakHashSetOf(vararg elements: T) =
        WeakHashSet<T>().apply {
            elements.toCollection(this)
        }
