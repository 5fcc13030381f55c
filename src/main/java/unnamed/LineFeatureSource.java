/*
 * Exposes a count and index-based lookup of a tile's line features.
 */
package unnamed;

import com.welrira.datamodel.maps.LineFeature;

/**
 * A tile's line features by index.
 */
public interface LineFeatureSource {
    int getFeatureCount();

    LineFeature getLineFeature(int index);
}
