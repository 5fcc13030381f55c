/*
 * Implements CBTileCacheStore with a synchronized LRU map keyed by boxed tile code, with the entry
 * limit set at construction.
 */
package com.welrira.datamodel.maps.compact;

import java.util.Collections;
import java.util.Map;

import unnamed.LruCacheMap;

public class DefaultCBTileCacheStore implements CBTileCacheStore {
    public final Map stacks;

    public DefaultCBTileCacheStore(int limit) {
        // The synchronized wrapper makes each single call atomic, but a contains followed by get
        // is two separate calls that other threads can interleave.
        this.stacks = Collections.synchronizedMap(new LruCacheMap(this, limit, 0));
    }

    @Override
    public void clear() {
        stacks.clear();
    }

    @Override
    public boolean contains(int tileCode) {
        return stacks.containsKey(tileCode);
    }

    @Override
    public SimpleTileStack get(int tileCode) {
        return (SimpleTileStack) stacks.get(tileCode);
    }

    @Override
    public void put(SimpleTileStack tile) {
        // The key comes from the stack's own identifier, so putting a stack with an already stored
        // code replaces the earlier one.
        Integer tileCode = tile.getIdentifier().getCode();
        stacks.put(tileCode, tile);
    }

    @Override
    public SimpleTileStack remove(int code) {
        return (SimpleTileStack) stacks.remove(Integer.valueOf(code));
    }
}
