/*
 * String.valueOf turns null into the text null and any other object into its toString, so any pair
 * can be compared. Equal texts count as less than or equal.
 */
package unnamed;

import com.pellevio.util.Comparator;

/**
 * Orders strings (or the text of other objects) lexicographically.
 */
public final class StringComparator implements Comparator {
    public final int mode;

    public StringComparator(int mode) {
        this.mode = mode;
    }

    public boolean compareLessThanOrEqual(Object a, Object b) {
        return String.valueOf(a).compareTo(String.valueOf(b)) <= 0;
    }
}
