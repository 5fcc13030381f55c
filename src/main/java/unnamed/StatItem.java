/*
 * Holds an index paired with a text label, both fixed at construction.
 */
package unnamed;

public final class StatItem {
    public final int index;
    public final String label;

    public StatItem(int index, String value) {
        this.index = index;
        this.label = value;
    }
}
