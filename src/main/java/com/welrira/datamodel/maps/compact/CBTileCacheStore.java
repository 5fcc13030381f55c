/*
 * Defines the storage CBTileCache relies on: lookup, insert, removal and clearing of tile stacks
 * by integer code.
 */
package com.welrira.datamodel.maps.compact;

public interface CBTileCacheStore {
    boolean contains(int code);

    SimpleTileStack get(int code);

    void put(SimpleTileStack tile);

    SimpleTileStack remove(int code);

    void clear();
}
