/*
 * Presents one track of a TracksTile as a map feature that is also its own point list. Every call
 * reads through the tile's arrays at the fixed index, so nothing is held here but the tile and the
 * index.
 */
package unnamed;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.LandmarkArray;
import com.welrira.datamodel.maps.MapFeatureVisitor;
import com.welrira.datamodel.maps.Tracks;
import com.welrira.datamodel.maps.compact.TracksTile;

/**
 * The nth track (rail, tram) of a tracks tile: its points and its category.
 */
public final class TrackLineFeature implements Tracks, LandmarkArray {
    public final TracksTile tile;
    public final int index;

    public TrackLineFeature(TracksTile tile, int index) {
        this.tile = tile;
        this.index = index;
    }

    public int getType() {
        // The stored category index is masked with 0xffff so it reads as unsigned before the
        // dictionary lookup; for example -1 gives 65535.
        return tile.categoryDict[tile.categoryIndices[index] & 0xffff];
    }

    public LandmarkArray getPoints() {
        return this;
    }

    /**
     * Two steps: the line's i-th index picks a point from the point list that all lines of the
     * tile share.
     */
    public Landmark get(int i) {
        return tile.lines.points.get(tile.lines.lines[index].indices[i]);
    }

    public int length() {
        return tile.lines.lines[index].indices.length;
    }

    public void accept(MapFeatureVisitor visitor) {
        visitor.visitMapFeature(this);
    }
}
