package com.welrira.datamodel.maps.compact;

/**
 * Lets a caller treat a cached stack as missing, for example to force a reload.
 */
public interface CBTileCache$TileFilter {
    public boolean shouldDiscard(SimpleTileStack stack);
}
