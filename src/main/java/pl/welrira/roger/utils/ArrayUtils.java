/*
 * Static helpers for arrays: shared constants that can stand for an empty value of each common
 * type, and a joiner that formats bytes for logging.
 */
package pl.welrira.roger.utils;

/**
 * Shared empty arrays, so that empty values need no new allocation, and array text for logs.
 */
public final class ArrayUtils {
    /**
     * An array of length zero has no elements to change, so every caller can share these single
     * instances.
     */
    public static final boolean[] EMPTY_BOOLEAN = new boolean[0];
    public static final byte[] EMPTY_BYTE = new byte[0];
    public static final short[] EMPTY_SHORT = new short[0];
    public static final int[] EMPTY_INT = new int[0];
    public static final long[] EMPTY_LONG = new long[0];
    public static final String[] EMPTY_STRING = new String[0];

    private ArrayUtils() {
    }

    /**
     * The values joined by the separator, e.g. "1|2|3"; "null" for no array.
     */
    public static String toString(byte[] values, char separator) {
        return com.welrira.utils.ArrayUtils.toString(values, separator);
    }
}
