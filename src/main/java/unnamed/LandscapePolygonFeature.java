/*
 * Serves one polygon of a tile through three views at once: as the feature with name, level and
 * category, as its own point array over the tile's vertices, and as its own primitive iterator.
 * The iterator's cursor lives in the primitive and position fields, so getPrimitives restarts it,
 * and two walks over the same instance share one cursor. The expected order is hasNextPrimitive
 * and nextPrimitive, then hasNextIndex, nextIndex and getIndex for each index.
 */
package unnamed;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.Landscape;
import com.welrira.datamodel.maps.LandmarkArray;
import com.welrira.datamodel.maps.MapFeatureVisitor;
import com.welrira.datamodel.maps.PrimitiveIterator;
import com.welrira.datamodel.maps.PrimitiveType;
import com.welrira.datamodel.maps.compact.LandscapeTile;

/**
 * The nth polygon of a landscape tile. Its points are the tile's shared vertices; each contour of
 * the polygon is one LINE_LOOP primitive over indices into them.
 */
public final class LandscapePolygonFeature implements Landscape, LandmarkArray, PrimitiveIterator {
    public final LandscapeTile tile;
    public final int index;
    /**
     * -1 means before the first contour or the first index.
     */
    public int primitive = -1;
    public int position = -1;

    public LandscapePolygonFeature(LandscapeTile tile, int index) {
        this.tile = tile;
        this.index = index;
    }

    public Contour[] contours() {
        return tile.polygons.polygons[index].contours;
    }

    public PrimitiveIterator getPrimitives() {
        primitive = -1;
        position = -1;
        return this;
    }

    public boolean hasNextPrimitive() {
        return primitive + 1 < contours().length;
    }

    public void nextPrimitive() {
        primitive++;
        position = -1;
    }

    public int getPrimitiveType() {
        return PrimitiveType.LINE_LOOP;
    }

    public boolean hasNextIndex() {
        // Valid only after nextPrimitive; at -1 the contour lookup is out of bounds.
        return position + 1 < contours()[primitive].indices.length;
    }

    public void nextIndex() {
        position++;
    }

    public int getIndex() {
        return contours()[primitive].indices[position];
    }

    public LandmarkArray getPoints() {
        return this;
    }

    public Landmark get(int i) {
        return tile.polygons.vertices.get(i);
    }

    public int length() {
        return tile.polygons.vertices.length();
    }

    public String getName() {
        // A null nameIndexes means no polygon of the tile has a name; a negative entry means this
        // polygon has none.
        short nameIndex = tile.nameIndexes == null ? -1 : tile.nameIndexes[index];
        return nameIndex < 0 ? null : tile.nameDict[nameIndex];
    }

    public int getLevel() {
        return tile.levels[index];
    }

    public int getCategory() {
        // The mask reads the stored index as an unsigned 16-bit value, so a stored -1 becomes
        // 65535.
        return tile.categoryDict[tile.categoryIndexes[index] & 0xffff];
    }

    public void accept(MapFeatureVisitor visitor) {
        visitor.visitMapFeature(this);
    }
}
