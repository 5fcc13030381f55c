/*
 * Requests map tiles by code at one level, with two optional flags for simplified tiles and a
 * simple tile stack. The shorter constructors pass null for the flags they omit, and every
 * constructor chains to the no-arg one that sets the packet code.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;

public class MapTilesRequest extends AbstractMapTilesRequest {

	public MapTilesRequest() {
		super(65546);
	}
	
	public MapTilesRequest(final int[] tileCodes, final byte level) {
		this(tileCodes, level, null);
	}
	
	public MapTilesRequest(final int[] tileCodes, final byte level, final Boolean simple) {
		this(tileCodes, level, simple, null);
	}

	public MapTilesRequest(final int[] tileCodes, final byte level, final Boolean simple, Boolean simpleTileStack) {
		this();
		
		DataChunk storage = this.storage();
		storage.put("tile.codes", tileCodes);
		storage.put("tile.level", level);
		storage.put("simple", simple);
		storage.put("simple.tile.stack", simpleTileStack);
	}

	@Override
	public byte getLevel() {
		return this.storage().getByte("tile.level");
	}

    /**
     * Unlike wantsSimplifiedTiles, this returns the raw Boolean, which can be null, as the null
     * check in wantsSimplifiedTiles allows for.
     */
    public Boolean getSimple() {
    	return this.storage().getBoolean("simple");
    }
    
	@Override
	public int[] getTileCodes() {
		return this.storage().getIntArray("tile.codes");
	}

	@Override
	public boolean wantsSimpleTileStack() {
		// A null result is read as false, so callers get a plain boolean whether or not the flag
		// was set.
		Boolean sts = this.storage().getBoolean("simple.tile.stack");
		return sts != null ? sts : false;
	}
	
	@Override
	public boolean wantsSimplifiedTiles() {
		Boolean simple = this.storage().getBoolean("simple");
		return simple != null ? simple : false;
	}
}
