/*
 * A line-only source: createLineFeatures picks roads for layer 0 and tracks for every other value.
 * Any request for point features always throws UnsupportedOperationException.
 */
package unnamed;

import com.welrira.datamodel.maps.compact.TileCache;
import com.welrira.datamodel.maps.compact.TileStack;

/**
 * One line layer of a TileCache: 0 lists the tiles' roads, 1 their tracks.
 */
public final class TileCacheLineLayer extends TileFeatureDispatcher {
    public final int layer;

    public TileCacheLineLayer(TileCache cache, int layer) {
        super(cache);
        this.layer = layer;
    }

    @Override
    public final LineFeatureSource createLineFeatures(TileStack tileStack) {
        return layer == 0 ? tileStack.getRoads() : tileStack.getTracks();
    }

    @Override
    public final PointFeatureSource createPointFeatures(TileStack tileStack) {
        throw new UnsupportedOperationException();
    }
}
