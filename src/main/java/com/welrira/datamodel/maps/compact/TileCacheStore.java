/*
 * Defines the storage a TileCache delegates to: looking up, adding and removing tile stacks by
 * identifier, clearing, and a lock and unlock pair keyed by identifier.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.Expirable;

public interface TileCacheStore {

	public void clear();

	public boolean contains(TileIdentifier id);

	public TileStack get(TileIdentifier id);

	public Expirable lock(TileIdentifier id);

	public void put(TileStack tile);

	public void remove(TileStack tile);

	public void unlock(TileIdentifier id);

}
