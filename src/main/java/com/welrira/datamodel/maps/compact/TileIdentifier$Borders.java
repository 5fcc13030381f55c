package com.welrira.datamodel.maps.compact;

/**
 * Single-bit flags meant to be OR-ed together and passed to getNeighbor.
 */
public interface TileIdentifier$Borders {
	public static final int NORTH = 1 << 0;
	public static final int SOUTH = 1 << 1;
	public static final int EAST = 1 << 2;
	public static final int WEST = 1 << 3;
}
