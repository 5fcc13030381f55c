/*
 * Stores tile stacks by TileIdentifier in a synchronized LRU map, plus a separate map of locked
 * stacks that the LRU map cannot evict. get looks in the locked map first, so a locked stack stays
 * reachable even after the LRU map drops it. lock and unlock must be paired: lock succeeds only
 * for a cached stack that is not already locked, and unlock throws if the identifier was not
 * locked. An optional callback is told about explicit removals.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.Expirable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.LruTileMap;

public class DefaultTileCacheStore implements TileCacheStore {
    public final DefaultTileCacheStore.TileStoreCallback callback;
    public final Map lockedStacks;
    public final Map stacks;

    public DefaultTileCacheStore(int limit) {
        this(limit, null);
    }

    public DefaultTileCacheStore(int limit, DefaultTileCacheStore.TileStoreCallback callback) {
        this.callback = callback;
        this.lockedStacks = Collections.synchronizedMap(new HashMap());
        // The callback goes both to the LRU map and to remove.
        this.stacks = Collections.synchronizedMap(new LruTileMap(limit, callback));
    }

    @Override
    public void clear() {
        // Clears only the LRU map; locked stacks stay until they are unlocked.
        stacks.clear();
    }

    @Override
    public boolean contains(TileIdentifier identifier) {
        // Looks only at the LRU map, so a locked stack that was evicted from it reports false here
        // while get still returns it.
        return stacks.containsKey(identifier);
    }

    @Override
    public TileStack get(TileIdentifier identifier) {
        TileStack lockedstack = (TileStack) lockedStacks.get(identifier);

        if (lockedstack != null) {
            return lockedstack;
        }

        return (TileStack) stacks.get(identifier);
    }

    @Override
    public Expirable lock(TileIdentifier identifier) {
        TileStack stack = (TileStack) stacks.get(identifier);

        if (stack != null) {
            // Synchronizing on the synchronized map itself, which is its own lock, makes the check
            // and the put one atomic step, so a second lock on the same identifier returns null.
            synchronized (lockedStacks) {
                if (!lockedStacks.containsKey(identifier)) {
                    lockedStacks.put(identifier, stack);
                    return stack;
                }
            }
        }

        return null;
    }

    @Override
    public void put(TileStack stack) {
        TileIdentifier identifier = stack.getIdentifier();
        stacks.put(identifier, stack);
    }

    @Override
    public void remove(TileStack stack) {
        TileIdentifier identifier = stack.getIdentifier();
        stacks.remove(identifier);

        // Only explicit removal notifies the callback here; clear does not.
        if (callback != null) {
            callback.onRemove(identifier);
        }
    }

    @Override
    public void unlock(TileIdentifier identifier) {
        TileStack stack = (TileStack) lockedStacks.remove(identifier);

        // Unlocking an identifier that is not locked, including a second unlock, is treated as a
        // caller error.
        if (stack == null) {
            throw new IllegalStateException();
        }
    }

    public interface TileStoreCallback {
        public void onRemove(TileIdentifier identifier);
    }
}
