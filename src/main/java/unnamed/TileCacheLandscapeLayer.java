/*
 * Answers TileFeatureLayer's per-tile request by visiting every landscape polygon of the tile, in
 * index order.
 */
package unnamed;

import com.welrira.datamodel.maps.MapFeatureVisitor;
import com.welrira.datamodel.maps.compact.LandscapeTile;
import com.welrira.datamodel.maps.compact.TileCache;
import com.welrira.datamodel.maps.compact.TileStack;

/**
 * The landscape layer of a TileCache: lists each tile's landscape polygons.
 */
public final class TileCacheLandscapeLayer extends TileFeatureLayer {

    public TileCacheLandscapeLayer(TileCache cache) {
        super(cache);
    }

    @Override
    public final void listTileFeatures(TileStack tile, MapFeatureVisitor visitor) {
        LandscapeTile landscape = tile.getLandscape();
        for (int i = 0; i < landscape.getFeatureCount(); i++) {
            // Each polygon accepts the visitor, so the visitor's own callback handles it. A tile
            // with zero features visits nothing.
            landscape.getPolygonFeature(i).accept(visitor);
        }
    }
}
