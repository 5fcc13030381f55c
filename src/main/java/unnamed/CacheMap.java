/*
 * A LinkedHashMap in access order, so get and put move an entry to the end and the head is always
 * the least recently used.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache that keeps at most maxSize entries, dropping the one used longest ago.
 */
public class CacheMap<K, V> extends LinkedHashMap<K, V> {
    public final int maxSize;

    public CacheMap(int initialCapacity, int maxSize) {
        super(initialCapacity, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after each insert: with maxSize 2, putting a third key drops the head and leaves
        // two entries.
        return size() > maxSize;
    }
}
