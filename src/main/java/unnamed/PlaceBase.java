/*
 * Partial PointFeature whose subclasses supply only getLandmark. Coordinates are read from the
 * landmark on every call, and accept hands this feature to the visitor's visitMapFeature.
 */
package unnamed;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.MapFeatureVisitor;
import com.welrira.datamodel.maps.PointFeature;

/**
 * A point feature that is the index-th entry of a tile; the position is that of its landmark.
 */
public abstract class PlaceBase implements PointFeature {
    public final int index;
    public final int variant;

    public PlaceBase(int index, int variant) {
        this.index = index;
        this.variant = variant;
    }

    /**
     * Both coordinate getters dereference getLandmark, so subclasses must return a non-null
     * landmark.
     */
    public double getLatitude() {
        return getLandmark().getLatitude();
    }

    public double getLongitude() {
        return getLandmark().getLongitude();
    }

    public void accept(MapFeatureVisitor visitor) {
        visitor.visitMapFeature(this);
    }

    public abstract Landmark getLandmark();
}
