/*
 * Writes non-negative ints as unsigned variable-length bytes, seven bits per byte with the high
 * bit marking that more follow, and reads them back. Unlike CompactPointCodec there is no sign
 * bit, so negative input is rejected.
 */
package com.welrira.datamodel.maps.compact;

import java.io.ByteArrayOutputStream;

public class IntegerCodec {
    static public int decodeValue(byte[] byteArray, int[] pos) {
        byte lower;
        int shift = 0;
        int number = 0;

        do {
            // pos[0] is a cursor advanced past each byte read, shared across calls.
            lower = byteArray[pos[0]++];
            int chunk = (int) (lower & 0x7F);
            number |= (chunk << shift);
            shift += 7;
        } while ((lower & 0x80) != 0);

        return number;
    }

    /**
     * For example 300 becomes 0xAC then 0x02, and 0 becomes the single byte 0x00 because the loop
     * writes at least once.
     */
    static public void encodeValue(ByteArrayOutputStream buw, int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }

        long threshold = 0;
        long lower;
        int tlower;

        do {
            lower = 0x7F & value;
            value >>= 7;
            tlower = (int) lower | (value > threshold ? 0x80 : 0);
            buw.write(tlower);
        } while (value > threshold);
    }
}
