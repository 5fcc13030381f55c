/*
 * Tile feature layer that walks one point layer of each tile stack in a CBTileCache and hands
 * every point feature to the visitor in index order. The layer number picks the source, and any
 * number other than 0 or 1 reads labels.
 */
package unnamed;

import com.welrira.datamodel.maps.MapFeatureVisitor;
import com.welrira.datamodel.maps.compact.CBTileCache;
import com.welrira.datamodel.maps.compact.SimpleTileStack;

/**
 * One point layer of a CBTileCache: 0 lists the tiles' admin areas, 1 their warnings, 2 their labels.
 */
public final class CBTileCacheLayer extends TileFeatureLayer {
    public final int layer;

    public CBTileCacheLayer(CBTileCache cache, int layer) {
        super(cache);
        this.layer = layer;
    }

    @Override
    public final void listSimpleTileFeatures(SimpleTileStack tile, MapFeatureVisitor visitor) {
        PointFeatureSource features;
        switch (layer) {
            case 0:
                features = tile.getAdminAreas();
                break;
            case 1:
                features = tile.getWarnings();
                break;
            default:
                features = tile.getLabels();
                break;
        }
        // A stack read from storage may have no labels.
        if (features == null) {
            // Nothing is visited for such a tile, and the other tiles are unaffected.
            return;
        }
        for (int i = 0; i < features.getFeatureCount(); i++) {
            features.getPointFeature(i).accept(visitor);
        }
    }
}
