/*
 * Wraps a TreeMap whose insert behaviour depends on the constructor used. A DataChunk source gives
 * mode 0, where keys must be Strings. A NonElementKey source gives mode 1, where a key that
 * receives a conflicting value ends up holding the source object.
 */
package unnamed;

import com.welrira.model.storage.DataChunk;

import java.util.Map;
import java.util.TreeMap;

public final class ConstrainedTreeMap extends TreeMap {
    public final int mode;
    public final Object source;

    public ConstrainedTreeMap(final DataChunk dataChunk) {
        mode = 0;
        source = dataChunk;
    }

    public ConstrainedTreeMap(final NonElementKey e) {
        mode = 1;
        source = e;
    }

    // a key put again with a different value is overwritten with the source object
    public final Object putOrRestore(Comparable k, Object v) {
        final Object o = super.put(k, v);

        // For example, put("a", 1) then put("a", 2) returns 1 but leaves the source under "a".
        // Putting an equal value keeps it.
        if (o != null && !o.equals(v)) super.put(k, source);

        return o;
    }

    @Override
    public final Object put(Object key, Object value) {
        // In mode 0, a key that is not a String fails the cast with ClassCastException.
        return (mode == 0) ? super.put((String)key, value) : this.putOrRestore((Comparable) key, value);
    }

    @Override
    public final void putAll(Map from) {
        // In mode 1, bulk inserts are refused, so entries can only arrive through put and its
        // conflict rule.
        if (mode == 1) throw new UnsupportedOperationException();
        super.putAll(from);
    }
}
