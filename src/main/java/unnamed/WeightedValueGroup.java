/*
 * A labelled group of items with a weight, a slot index, and a total of item values that is
 * computed lazily and cached.
 */
package unnamed;

import java.util.ArrayList;

public final class WeightedValueGroup {

    public final String label;
    public final ArrayList items;

    public float weight;

    /**
     * total() recomputes only while this is NaN, so later changes to items are not reflected until
     * the field is NaN again.
     */
    public double cachedTotal = Double.NaN;

    public int slot = -1;

    public WeightedValueGroup(String label) {
        this.label = label;
        this.items = new ArrayList();
    }

    // Sums the item values once and caches the result.
    public final double total() {
        if (Double.isNaN(this.cachedTotal)) {
            double sum = 0;
            // items must hold only WeightedItem objects; any other element makes this loop throw
            // ClassCastException.
            for (WeightedItem w : (ArrayList<WeightedItem>) this.items) {
                sum += w.value();
            }
            this.cachedTotal = sum;
        }

        return this.cachedTotal;
    }


}
