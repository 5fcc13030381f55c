/*
 * fail casts its argument to Throwable and throws it; Nothing lets callers use it anywhere.
 */
package unnamed

/** Rethrows a throwable handed to a runnable, so it surfaces on the thread that runs it. */
object RuntimeChecks {
    @JvmStatic
    fun fail(throwable: Any?): Nothing = throw throwable as Throwable
}
