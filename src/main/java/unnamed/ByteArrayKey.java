/*
 * Base for byte-array map keys. equals compares getBytes() on every call, but the hash is fixed at
 * construction, so getBytes() must keep returning those bytes for hashed lookups to work.
 */
package unnamed;

import java.util.Arrays;

/**
 * Bytes used as a key: two keys are equal when their getBytes() hold the same bytes; the hash
 * comes from the bytes given to the constructor.
 */
public abstract class ByteArrayKey {
    private final int hash;

    public ByteArrayKey(byte[] key) {
        this.hash = Arrays.hashCode(key);
    }

    public abstract byte[] getBytes();

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteArrayKey && Arrays.equals(getBytes(), ((ByteArrayKey) other).getBytes());
    }
}
