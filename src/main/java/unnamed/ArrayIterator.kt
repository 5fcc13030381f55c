/*
 * Walks one backing array or list of six kinds through a single Iterator, picking the kind by a
 * variant number that each public constructor fixes (0 byte, 1 int, 2 long, 3 short, 4
 * AbstractList, 5 object array). hasNext and next share the mutable index, which only next
 * advances. Primitive elements come back boxed as their unsigned counterparts.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.collections.AbstractList

/**
 * The private constructor keeps variant and source paired, and every cast in hasNext and next
 * relies on that pairing.
 */
public open class ArrayIterator private constructor(public val variant: Int,
                                                    public val source: Any) : Iterator<Any?> {
    public constructor(array: ByteArray) : this(0, array)
    
    public constructor(array: IntArray) : this(1, array)
    
    public constructor(array: LongArray) : this(2, array)
    
    public constructor(array: ShortArray) : this(3, array)
    
    public constructor(list: AbstractList<*>) : this(4, list)
    
    public constructor(array: Array<*>) : this(5, array)
    
    /**
     * Position of the next element to return; it is public and mutable, so assigning it moves the
     * iteration.
     */
    public var index: Int = 0
    
    public final override operator fun hasNext(): Boolean {
        when (this.variant) {
            0 -> return index < (this.source as ByteArray).size
            1 -> return index < (this.source as IntArray).size
            2 -> return index < (this.source as LongArray).size
            3 -> return index < (this.source as ShortArray).size
            4 -> return index < (this.source as AbstractList<*>).size
            else -> return index < (this.source as Array<*>).size
        }
    }
    
    public final override operator fun next(): Any? {
        when (this.variant) {
            0 -> {
                val it = this.source as ByteArray
                if (index >= it.size)
                    throw NoSuchElementException(index.toString())
                // The signed value is reinterpreted rather than range-checked: byte -1 comes back
                // as UByte 255.
                return it[index++].toUByte()
            }
            1 -> {
                val it = this.source as IntArray
                if (index >= it.size)
                    throw NoSuchElementException(index.toString())
                return it[index++].toUInt()
            }
            2 -> {
                val it = this.source as LongArray
                if (index >= it.size)
                    throw NoSuchElementException(index.toString())
                return it[index++].toULong()
            }
            3 -> {
                val it = this.source as ShortArray
                if (index >= it.size)
                    throw NoSuchElementException(index.toString())
                return it[index++].toUShort()
            }
            4 -> {
                if (!hasNext()) throw NoSuchElementException()
                return (this.source as AbstractList<*>)[index++]
            }
            else -> {
                val it = this.source as Array<*>
                try {
                    return it[index++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // index++ has already advanced before the access threw, so stepping back
                    // leaves index at the size and a repeated call fails the same way.
                    index--
                    throw NoSuchElementException(e.message)
                }
            }
        }
    }
}
