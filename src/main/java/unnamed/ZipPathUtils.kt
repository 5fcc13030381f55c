/*
 * Filters entries by their file name alone.
 */
package unnamed

import okio.Path

/**
 * Which entries of a class-path zip the resource file system keeps: all but class files.
 */
object ZipPathUtils {
    /**
     * Case is ignored, so A.CLASS is excluded as well.
     */
    fun isAllowedPath(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
