package com.pellevio.fpmath;

public class LineDrawingUtil {
    /**
     * Values are scaled by 2^14 = 16384, so 1.0 is stored as 16384. Entry n covers n/64 of a full
     * turn.
     */
    public static final short[] sinTable = new short[64];
    public static final short[] cosTable = new short[64];

    static {
        for (int n = 0; n < 64; n += 1) {
            final double alpha = 2 * Math.PI * (double) n / (double) 64;
            sinTable[n] = (short) (Math.sin(alpha) * 16384);
            cosTable[n] = (short) (Math.cos(alpha) * 16384);
        }
    }

    // Returns segment of the disk from 0 to 63, a full turn being 8192.
    public static int calculateOffset(final int angle) {
        // Each segment spans 128 units. Adding 64 rounds to the nearest segment, and the mask
        // wraps 8192 back to 0. For example, 8150 gives 8214 >> 7 = 64, which masks to 0.
        return (((angle + 64) >> 7) & 0x3F);
    }

    // Returns segment of the disk from 0 to 63 for the direction of (x, y).
    public static int calculateOffset(final int x, final int y) {
        return (((fastAtan2Approx(y, x) + 64) >> 7) & 0x3F);
    }

    // Returns the angle of (x, y), a full turn being 8192.
    public static int fastAtan2Approx(final int y, final int x) {
        // The origin has no direction. This check also guarantees the divisor in every branch
        // below is non-zero.
        if (x == 0 && y == 0) throw new ArithmeticException();

        if (x >= 0) {
            if (y >= 0) {
                // Each octant is linear in the ratio, with 1024 per 45 degrees. x = y gives 1024
                // and y = 0 gives 0.
                if (x >= y) return (y << 10) / x;
                return 2048 - ((x << 10) / y);
            } else {
                // Here y is negative, so the ratio is negative. Adding 8192 keeps the result in
                // the range 0 to 8192.
                if (x > -y) return (y << 10) / x + 8192;
                return 6144 - ((x << 10) / y);
            }
        } else {
            if (y > 0) {
                if (-x < y) return 2048 - ((x << 10) / y);
                return (y << 10) / x + 4096;
            } else {
                if (x < y) return (y << 10) / x + 4096;
                return 6144 - ((x << 10) / y);
            }
        }
    }

    // Input argument is in range from 0 to 8192, result is degree as integer (0-360).
    public static int fastAtan2ToDegree(final int val) {
        if (val < 0 || val > 8192) {
            throw new IllegalArgumentException("Atan2 is out of range");
        } else {
            // Integer division truncates. For example, 1023 gives 44, not 45.
            return (val * 360) / 8192;
        }
    }

    // index is number of segment, distance is the radius.
    public static int getDeltaX(final int index, final int distance) {
        // Adding 8192, half of 2^14, rounds the shift instead of truncating it. Sine gives X, so
        // index 0 points along +Y.
        return (sinTable[index] * distance + 8192) >> 14;
    }

    // index is number of segment, distance is the radius.
    public static int getDeltaY(final int index, final int distance) {
        // Cosine gives Y, so index 0 moves the full distance along Y.
        return (cosTable[index] * distance + 8192) >> 14;
    }
}
