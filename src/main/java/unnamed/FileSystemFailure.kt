/*
 * Carries a file in Kotlin's FileSystemException, with no other file or reason.
 */
package unnamed

import java.io.File

import kotlin.io.FileSystemException

class FileSystemFailure(file: File) : FileSystemException(file)
