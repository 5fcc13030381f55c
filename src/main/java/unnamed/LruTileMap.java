/*
 * A tile map, ordered by access and capped at limit entries. It tells an optional
 * TileStoreCallback which TileIdentifier it evicts.
 */
package unnamed;

import com.welrira.datamodel.maps.compact.DefaultTileCacheStore;
import com.welrira.datamodel.maps.compact.TileIdentifier;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tile stacks by identifier, least recently used first; above the limit the eldest goes, and the
 * callback (when there is one) hears of it.
 */
public final class LruTileMap extends LinkedHashMap<Object, Object> {
    public final int limit;
    public final DefaultTileCacheStore.TileStoreCallback callback;

    public LruTileMap(int limit, DefaultTileCacheStore.TileStoreCallback callback) {
        // Passing true selects access order, so reading a tile counts as use and keeps it from
        // eviction.
        super(16, 0.75f, true);
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        // Runs after each put; a map at or under the limit keeps everything.
        if (size() <= limit) {
            return false;
        }
        if (callback != null) {
            // The callback hears of the key before the entry is removed; a key that isn't a
            // TileIdentifier makes this cast throw.
            callback.onRemove((TileIdentifier) eldest.getKey());
        }
        return true;
    }
}
