/*
 * Lists a map tile's features to a visitor. featureType decides whether the subclass builds line
 * or point features for the tile stack, and each feature is then visited in index order from 0 up
 * to the source's count.
 */
package unnamed;

import com.welrira.datamodel.maps.MapFeatureVisitor;
import com.welrira.datamodel.maps.compact.TileCache;
import com.welrira.datamodel.maps.compact.TileStack;

public abstract class TileFeatureDispatcher extends TileFeatureLayer {
    // 0 dispatches line features, anything else point features
    public int featureType;

    public abstract LineFeatureSource createLineFeatures(TileStack tileStack);

    public abstract PointFeatureSource createPointFeatures(TileStack tileStack);

    /**
     * The Object argument is ignored. This constructor sets featureType to 1, so features are
     * listed as points.
     */
    public TileFeatureDispatcher(TileCache tileCache, Object obj) {
        this(tileCache, 1);
    }

    /**
     * This constructor leaves featureType at the int default of 0.
     */
    public TileFeatureDispatcher(TileCache tileCache) {
        super(tileCache);
    }

    @Override
    public final void listTileFeatures(TileStack tileStack, MapFeatureVisitor mapFeatureVisitor) {
        int type = this.featureType;
        int i = 0;
        switch (type) {
            case 0:
                LineFeatureSource lineFeatures = createLineFeatures(tileStack);
                // The count is read once before the loop, so a source with no features visits
                // nothing.
                int featureCount = lineFeatures.getFeatureCount();
                while (i < featureCount) {
                    lineFeatures.getLineFeature(i).accept(mapFeatureVisitor);
                    i++;
                }
                return;
            default:
                PointFeatureSource pointFeatures = createPointFeatures(tileStack);
                int pointCount = pointFeatures.getFeatureCount();
                while (i < pointCount) {
                    pointFeatures.getPointFeature(i).accept(mapFeatureVisitor);
                    i++;
                }
                return;
        }
    }

    public TileFeatureDispatcher(TileCache tileCache, int type) {
        super(tileCache);
        this.featureType = type;
    }
}
