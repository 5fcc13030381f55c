/*
 * The point counterpart of the line layer, built with super(cache, 1) rather than super(cache). It
 * answers only point requests and always throws on line requests.
 */
package unnamed;

import com.welrira.datamodel.maps.compact.TileCache;
import com.welrira.datamodel.maps.compact.TileStack;

/**
 * One point layer of a TileCache: 0 lists the tiles' admin areas, 1 their places, 2 their warnings.
 */
public final class TileCacheSimpleLayer extends TileFeatureDispatcher {
    public final int layer;

    public TileCacheSimpleLayer(TileCache cache, int layer) {
        super(cache, 1);
        this.layer = layer;
    }

    @Override
    public final LineFeatureSource createLineFeatures(TileStack tileStack) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final PointFeatureSource createPointFeatures(TileStack tileStack) {
        // Any layer other than 0 and 1 falls through to warnings, for example 2 or 5.
        switch (layer) {
            case 0:
                return tileStack.getAdminAreas();
            case 1:
                return tileStack.getPlaces();
            default:
                return tileStack.getWarnings();
        }
    }
}
