/*
 * Reports whether a class with the given name can be loaded, returning false when it is absent.
 */
@file:JvmName("UtilityFunctionsKt")

package pl.welrira.roger.utils

internal fun isOnClasspath(className: String): Boolean {
    try {
        Class.forName(className)
        return true
    } catch (e: ClassNotFoundException) {
    }

    return false
}
