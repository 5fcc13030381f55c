/*
 * Presents one entry of an owner's landmark array as a map point, picked by index. The landmark is
 * looked up again on each getPoint call, so it follows later changes to the array; the color index
 * is always 0, there is no label, and the point is never a slowdown.
 */
package unnamed;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.geometry.tiles.PointWithSlowdown;
import com.welrira.datamodel.maps.LandmarkArray;

public final class LandmarkPoint implements PointWithSlowdown {
    public final MapLayerData owner;
    public final int index;

    public LandmarkPoint(MapLayerData data, int idx) {
        this.owner = data;
        this.index = idx;
    }

    @Override
    public final Landmark getPoint() {
        // Throws ClassCastException if the owner's container is not a LandmarkContainer or its
        // landmarks are not a LandmarkArray.
        LandmarkArray column = (LandmarkArray) ((LandmarkContainer) this.owner.container).landmarks;
        return column.get(this.index);
    }

    @Override
    public final int getPointColorIndex() { return 0; }

    @Override
    public final String getPointLabel() { return null; }

    @Override
    public final boolean isSlowdown() { return false; }
}
