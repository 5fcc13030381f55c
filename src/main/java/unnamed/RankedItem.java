/*
 * Not final, so subclasses can add their own data beside the mutable rank.
 */
package unnamed;

/**
 * An item that SelectableComparator orders by rank, the lower first.
 */
public class RankedItem {
    public int rank;
}
