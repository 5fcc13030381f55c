/*
 * Implementations supply a double; nothing here limits its sign or range.
 */
package unnamed;

/**
 * An item of a WeightedValueGroup; the group sums the values of its items.
 */
public interface WeightedItem {
    double value();
}
