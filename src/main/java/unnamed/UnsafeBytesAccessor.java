/*
 * A memory accessor over sun.misc.Unsafe that works only with object offsets. For either kind,
 * every raw-address method and array copy throws UnsupportedOperationException. Single bytes are
 * read and written through UnsafeAccess byte helpers, which pick the big- or little-endian variant
 * from UnsafeAccess.isBigEndian. A boolean is stored as one byte, 1 or 0, and reads back true for
 * any non-zero byte. Floats and doubles are converted to their raw int and long bits and go
 * through the inherited getInt, putInt, getLong and putLong.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeBytesAccessor extends UnsafeMemoryAccessor {
    // Both kinds share the same implementation; raw address access is unsupported
    public final int kind;

    public UnsafeBytesAccessor(Unsafe unsafe, int i) {
        super(unsafe);
        this.kind = i;
    }

    /**
     * Copying between native memory and a byte array is refused, so callers must keep to
     * object-offset access.
     */
    @Override
    public final void copyMemoryToArray(long j, byte[] bArr, long j2, long j3) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void copyArrayToMemory(byte[] bArr, long j, long j2, long j3) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean getBoolean(Object obj, long j) {
        int i = this.kind;
        boolean z = true;
        switch (i) {
            case 0:
                // Any non-zero byte reads as true; for example, a stored 2 gives true. putBoolean,
                // though, only ever writes 1 or 0.
                if ((UnsafeAccess.isBigEndian ? UnsafeAccess.getByteBigEndian(obj, j) : UnsafeAccess.getByteLittleEndian(obj, j)) == 0) {
                    z = false;
                }
                return z;
            default:
                if ((UnsafeAccess.isBigEndian ? UnsafeAccess.getByteBigEndian(obj, j) : UnsafeAccess.getByteLittleEndian(obj, j)) == 0) {
                    z = false;
                }
                return z;
        }
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        int i = this.kind;
        // b starts at 1 and b2 at 0, and each branch changes only its own default. A non-zero kind
        // clears b when z is false; kind 0 sets b2 when z is true. Both branches end up writing 1
        // for true and 0 for false.
        byte b = 1;
        byte b2 = 0;
        if (i != 0) {
            if (!z) {
                b = 0;
            }
            if (UnsafeAccess.isBigEndian) {
                UnsafeAccess.putByteBigEndian(obj, j, b);
                return;
            } else {
                UnsafeAccess.putByteLittleEndian(obj, j, b);
                return;
            }
        }
        if (z) {
            b2 = 1;
        }
        if (UnsafeAccess.isBigEndian) {
            UnsafeAccess.putByteBigEndian(obj, j, b2);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, j, b2);
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        // Unlike the other methods this one has no kind switch, but it chooses the endian helper
        // the same way getByte does.
        if (UnsafeAccess.isBigEndian) {
            UnsafeAccess.putByteBigEndian(obj, j, b);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, j, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        switch (this.kind) {
            case 0:
                // doubleToLongBits folds every NaN into one canonical bit pattern, so a NaN
                // payload is not kept. getDouble reverses the conversion with longBitsToDouble.
                putLong(obj, j, Double.doubleToLongBits(d));
                return;
            default:
                putLong(obj, j, Double.doubleToLongBits(d));
                return;
        }
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        switch (this.kind) {
            case 0:
                // putInt takes the value first, then the offset, then the object, which is the
                // reverse of putLong's argument order; keep that order when editing.
                putInt(Float.floatToIntBits(f), j, obj);
                return;
            default:
                putInt(Float.floatToIntBits(f), j, obj);
                return;
        }
    }

    @Override
    public final byte getByte(Object obj, long j) {
        switch (this.kind) {
            case 0:
                return UnsafeAccess.isBigEndian ? UnsafeAccess.getByteBigEndian(obj, j) : UnsafeAccess.getByteLittleEndian(obj, j);
            default:
                return UnsafeAccess.isBigEndian ? UnsafeAccess.getByteBigEndian(obj, j) : UnsafeAccess.getByteLittleEndian(obj, j);
        }
    }

    @Override
    public final double getDouble(Object obj, long j) {
        switch (this.kind) {
            case 0:
                return Double.longBitsToDouble(getLong(obj, j));
            default:
                return Double.longBitsToDouble(getLong(obj, j));
        }
    }

    @Override
    public final float getFloat(Object obj, long j) {
        switch (this.kind) {
            case 0:
                return Float.intBitsToFloat(getInt(obj, j));
            default:
                return Float.intBitsToFloat(getInt(obj, j));
        }
    }

    @Override
    public final byte getByteAtAddress(long j) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final long getLongAtAddress(long j) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void putByteAtAddress(long j, byte b) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
