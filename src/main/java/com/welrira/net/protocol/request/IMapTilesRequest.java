/*
 * Read-only view of a tile request: a set of tile codes plus one level byte.
 */
package com.welrira.net.protocol.request;

public interface IMapTilesRequest {

	int[] getTileCodes();
	byte getLevel();
}
