/*
 * Map tile request built on AbstractMapTilesRequest: it stores tile codes, a byte level and an
 * optional "simple" flag, and answers the base class's tile-preference queries from them.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.request.AbstractMapTilesRequest;

public class CBMapTilesRequest extends AbstractMapTilesRequest {

	public CBMapTilesRequest() {
		super(1114122);
	}

	public CBMapTilesRequest(int[] tileCodes, byte level) {
		this(tileCodes, level, null);
	}

	public CBMapTilesRequest(int[] tileCodes, byte level, Boolean simple) {
		this();
		DataChunk chunk = storage();
		chunk.put("tile.codes", tileCodes);
		chunk.put("tile.level", level);
		chunk.put("simple", simple);
	}

	@Override
	public byte getLevel() {
		return storage().getByte("tile.level");
	}

	public Boolean getSimple() {
		return storage().getBoolean("simple");
	}

	@Override
	public int[] getTileCodes() {
		return storage().getIntArray("tile.codes");
	}

	@Override
	public boolean wantsSimpleTileStack() {
		return true;
	}

	@Override
	public boolean wantsSimplifiedTiles() {
		// A null from getBoolean counts as true, so simplified tiles are the default; getSimple
		// returns the raw value, null included.
		Boolean simple = storage().getBoolean("simple");
		return simple != null ? simple : true;
	}
}
