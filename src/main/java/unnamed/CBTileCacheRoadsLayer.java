/*
 * Tile feature layer for roads: for each tile stack of the CBTileCache, it visits every line
 * feature of that stack's roads tile in index order.
 */
package unnamed;

import com.welrira.datamodel.maps.MapFeatureVisitor;
import com.welrira.datamodel.maps.compact.CBTileCache;
import com.welrira.datamodel.maps.compact.RoadsTile;
import com.welrira.datamodel.maps.compact.SimpleTileStack;

/**
 * The roads layer of a CBTileCache: lists each tile's road lines.
 */
public final class CBTileCacheRoadsLayer extends TileFeatureLayer {

    public CBTileCacheRoadsLayer(CBTileCache cache) {
        super(cache);
    }

    @Override
    public final void listSimpleTileFeatures(SimpleTileStack tile, MapFeatureVisitor visitor) {
        RoadsTile roads = tile.getRoads();
        for (int i = 0; i < roads.getFeatureCount(); i++) {
            roads.getLineFeature(i).accept(visitor);
        }
    }
}
