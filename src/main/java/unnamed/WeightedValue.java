/*
 * Pairs a double with an index. Comparison, equality and the hash all use only the value, so two
 * entries with equal values but different indexes are equal.
 */
package unnamed;

/**
 * A value paired with an index, ordered by the value.
 */
public final class WeightedValue implements Comparable {
    public final double value;
    public final int index;

    public WeightedValue(double value, int index) {
        this.value = value;
        this.index = index;
    }

    @Override
    public final int compareTo(Object o) {
        WeightedValue weightedValue = (WeightedValue) o;
        // Double.compare puts NaN above every value and -0.0 below 0.0; equals uses the same test,
        // so NaN equals NaN.
        return Double.compare(value, weightedValue.value);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WeightedValue)) {
            return false;
        }
        double value = ((WeightedValue) o).value;
        return Double.compare(this.value, value) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the value's 64 bits into 32; it agrees with equals, because values that compare
        // equal have the same bits.
        long doubleToLongBits = Double.doubleToLongBits(value);
        return (int) (~0L & (doubleToLongBits ^ (doubleToLongBits >>> 32 ^ 0x15f34eL)));
    }
}
