package com.welrira.datamodel.maps.compact;

/**
 * Notified when a tile identifier is removed from the store.
 */
public interface DefaultTileCacheStore$TileStoreCallback {
    public void onRemove(TileIdentifier identifier);
}
