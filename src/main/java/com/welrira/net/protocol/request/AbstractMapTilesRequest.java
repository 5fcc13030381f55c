/*
 * Base for map tile request packets: it hands the message tag to DataPacket and leaves subclasses
 * to decide whether simplified tiles or a simple tile stack are wanted.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public abstract class AbstractMapTilesRequest extends DataPacket implements IMapTilesRequest {
	public AbstractMapTilesRequest(int tag) {
		super(tag);
	}

	abstract public boolean wantsSimplifiedTiles();
	abstract public boolean wantsSimpleTileStack();
}
