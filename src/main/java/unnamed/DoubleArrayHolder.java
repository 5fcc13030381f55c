/*
 * Pairs a double buffer, starting at 16 slots, with a count of entries in use.
 */
package unnamed;

public final class DoubleArrayHolder {
    public double[] values = new double[16];

    public int size;

}
