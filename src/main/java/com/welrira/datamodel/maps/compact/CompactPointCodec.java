/*
 * Packs a list of landmarks into bytes and back. Each coordinate is shifted right by a chosen
 * number of bits to drop precision, stored as the difference from the previous point, and written
 * as a signed variable-length number. Decoding reverses this with a running sum and restores the
 * shift, so the low bits come back as zeros.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.Landmark;

import java.io.ByteArrayOutputStream;

public class CompactPointCodec {
    // 7-bit groups, high bit marks continuation; the lowest bit of the result carries the sign
    static public long decodeVarLong(byte[] src, int[] pos) {
        byte code;
        int shift = 0;
        long number = 0;

        do {
            // pos[0] is a shared cursor advanced past each byte, so repeated calls read
            // consecutive values from one buffer.
            code = src[pos[0]++];
            long chunk = (code & 0x7F);
            number |= (chunk << shift);
            shift += 7;
        } while ((code & 0x80) != 0);

        // For example, byte 0x05 gives 5, which is odd, so the result is -2; byte 0x06 gives 6,
        // which is even, so the result is 3.
        return (number & 1) != 0 ? -(number >> 1) : number >> 1;
    }

    static public void encodeVarLong(ByteArrayOutputStream buw, long value) {
        // Doubling puts the sign in the low bit: -2 becomes -4, then 4 | 1 = 5.
        value <<= 1;
        if (value < 0) {
            value = (-value) | 1;
        }

        long threshold = 0;
        long chunk;
        int code;

        do {
            chunk = 0x7F & value;
            value >>= 7;
            // The continuation bit is set while bits remain. For 300, doubling gives 600, written
            // as 0xD8 (88 with the high bit) then 0x04; decoding gives 88 + (4 << 7) = 600, which
            // is even, so the result is 300.
            code = (int) chunk | (value > threshold ? 0x80 : 0);
            buw.write(code);
        } while (value > threshold);
    }

    /**
     * n must equal the number of points encoded, since src carries no count; reading always starts
     * at offset 0.
     */
    static public Landmark[] decode(int n, byte shift, byte[] src) {
        int[] pos = new int[1];

        Landmark[] result = new Landmark[n];

        int latUnits = 0;
        int lonUnits = 0;

        for (int i = 0; i < n; i++) {
            // Shifting each delta back equals shifting the total, so with shift 4 a value of 1000
            // units is stored as 62 and decoded as 992.
            latUnits += decodeVarLong(src, pos) << shift;
            lonUnits += decodeVarLong(src, pos) << shift;
            result[i] = IntLocation.fromUnits(latUnits, lonUnits);
        }

        return result;
    }

    static public byte[] encode(Landmark[] points, byte shift) {
        // Rejects shifts outside 0 to 31, the range that makes sense for int coordinate units.
        if (shift < 0 || 31 < shift) {
            throw new IllegalArgumentException();
        }

        ByteArrayOutputStream buw = new ByteArrayOutputStream();

        // The first point is encoded against zero, matching the zero start in decode.
        long prevLat = 0;
        long prevLon = 0;

        for (int i = 0; i < points.length; i++) {
            IntLocation location = IntLocation.convert(points[i]);

            long lat = location.getLatitudeUnits() >> shift;
            long lon = location.getLongitudeUnits() >> shift;

            encodeVarLong(buw, lat - prevLat);
            encodeVarLong(buw, lon - prevLon);

            prevLat = lat;
            prevLon = lon;
        }

        return buw.toByteArray();
    }
}
