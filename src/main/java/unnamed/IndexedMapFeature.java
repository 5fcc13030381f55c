/*
 * Abstract map feature that stores an integer feature type fixed when it is built.
 */
package unnamed;

import com.welrira.datamodel.maps.MapFeature;

public abstract class IndexedMapFeature implements MapFeature {
    public final int featureType;

    public IndexedMapFeature(int type) {
        this.featureType = type;
    }

}
