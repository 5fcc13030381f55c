/*
 * Gives a count and indexed access, so callers can walk the features without a collection.
 */
package unnamed;

import com.welrira.datamodel.maps.PointFeature;

/**
 * A tile's point features by index.
 */
public interface PointFeatureSource {
    int getFeatureCount();

    PointFeature getPointFeature(int index);
}
