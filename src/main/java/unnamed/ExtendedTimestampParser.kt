/*
 * Reads the ZIP extended timestamp extra field from an Okio source and stores each time it finds,
 * in milliseconds, into the Ref holders the caller shares. It is invoked once per extra field with
 * the header id and data size. Other header ids, and any bytes beyond the flagged timestamps, are
 * left unread.
 */
package unnamed

import java.io.IOException

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import okio.BufferedSource

class ExtendedTimestampParser(
    val source: BufferedSource,
    val modifiedTime: Ref.ObjectRef<Long>,
    val accessedTime : Ref.ObjectRef<Long>,
    val createdTime : Ref.ObjectRef<Long>
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(header: Any?, extraSize: Any?): Any? {
        val headerId = (header as Number).toInt()
        val dataSize = (extraSize as Number).toLong()
        // 0x5455: extended timestamp extra field
        if (headerId == 0x5455) {
            if (dataSize < 1) throw IOException("bad zip: extended timestamp extra too short")
            val flags = source.readByte().toInt() and 0xff
            val modificationTime = (flags and 0x01) == 0x01
            val accessTime = (flags and 0x02) == 0x02
            val creationTime = (flags and 0x04) == 0x04
            var expectedLength = 1L
            if (modificationTime) expectedLength += 4
            if (accessTime) expectedLength += 4
            if (creationTime) expectedLength += 4
            // Example: flags 0x05 (modification and creation) need 1 + 4 + 4 = 9 bytes, so a size
            // of 5 throws.
            if (dataSize < expectedLength) throw IOException("bad zip: extended timestamp extra too short")
            // The extended timestamp fields are ordered by their corresponding bit flags.
            if (modificationTime) modifiedTime.element = source.readIntLe() * 1000L
            if (accessTime) accessedTime.element = source.readIntLe() * 1000L
            if (creationTime) createdTime.element = source.readIntLe() * 1000L
        }
        return Unit
    }
}
