package com.pellevio.fpmath;

/**
 * Helper methods converting between doubles and fixed point values
 * with 20 fractional bits stored in a long.
 * <p/>
 * <p/>An example of how this data type could help is as follows:<br/><br/>
 * <pre>1F -&gt; 0x00100000</pre>
 */

public final class FixedPoint {

    /**
     * A scale of 2^20 gives a step of about 9.5e-7 degrees.
     */
    private static final double CONVERSION_FACTOR = 1048576; // = 2^20


    /**
     * @param dec_degrees value to convert
     * @return the fixed point value
     */
    public static final long dtofp(double dec_degrees) {
        // The cast below truncates toward zero, so 1.5 becomes 1572864 and -1.5 becomes -1572864.
        dec_degrees *= CONVERSION_FACTOR;
        return (long) dec_degrees;
    }

    /**
     * @param fixp fixed point number with implied decimal point
     * @return degree value
     */
    public static final double fptod(final long fixp) {
        // Multiplying by the reciprocal is exact here, because 1/2^20 is a power of two.
        return (fixp * (1.0D / CONVERSION_FACTOR));
    }


}
