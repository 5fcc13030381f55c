/*
 * Adapts a List to IterableWithSize by forwarding iterator() and size() to the list it holds by
 * reference, so later changes to that list show through.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.IterableWithSize;

public final class ListIterable implements IterableWithSize {
    public final List list;

    public ListIterable(List list) {
        this.list = list;
    }

    @Override
    public final Iterator iterator() {
        return list.iterator();
    }

    @Override
    public final int size() {
        return list.size();
    }
}
