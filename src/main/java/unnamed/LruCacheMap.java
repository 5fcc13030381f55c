/*
 * An access-ordered map that holds at most limit entries; store and mode are carried along
 * unchanged.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entries of a cache store, least recently used first; above the limit the eldest goes.
 */
public final class LruCacheMap extends LinkedHashMap<Object, Object> {
    public final Object store;
    public final int limit;
    public final int mode;

    public LruCacheMap(Object store, int limit, int mode) {
        // Passing true selects access order, so both get and put move an entry to the end.
        super(16, 0.75f, true);
        this.store = store;
        this.limit = limit;
        this.mode = mode;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        // Checked after each insert. With limit 2, a third put drops the least recently touched
        // entry.
        return size() > limit;
    }
}
