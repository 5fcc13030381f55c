/*
 * Acts as an admin area, a place or a warning depending on kind: 0 reads row index of an
 * AdminAreasTile, 1 reads row index of a PlacesTile, and 2 wraps a single Warning. Each getter
 * casts tile to the type that holds its data, so only getters that match the kind can succeed and
 * any other cast throws ClassCastException.
 */
package unnamed;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.AdminArea;
import com.welrira.datamodel.maps.Place;
import com.welrira.datamodel.maps.WarningPlace;
import com.welrira.datamodel.maps.compact.AdminAreasTile;
import com.welrira.datamodel.maps.compact.PlacesTile;
import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.objects.Warning;

public final class WarningPointFeature extends PlaceBase implements AdminArea, Place, WarningPlace {
    /**
     * 0 for an admin area, 1 for a place, 2 for a warning; the tile constructors set it again
     * after delegating.
     */
    public int kind;
    public final DataChunk.Serializable tile;

    public WarningPointFeature(int index, int kind, Object tile) {
        // The base class gets the index and 1, and the getters read the index as the row within
        // the tile.
        super(index, 1);
        this.kind = kind;
        this.tile = (DataChunk.Serializable) tile;
    }

    public WarningPointFeature(int index, Warning warning, int variant) {
        this(index, warning);
        kind = 2;
    }

    public WarningPointFeature(AdminAreasTile adminAreasTile, int index) {
        this(index, 0, adminAreasTile);
        kind = 0;
    }

    public WarningPointFeature(PlacesTile placesTile, int index) {
        this(index, 1, placesTile);
        kind = 1;
    }

    public WarningPointFeature(int index, Warning warning) {
        super(index, 1);
        kind = 2;
        tile = warning;
    }

    @Override
    public final int getCategory() {
        DataChunk.Serializable tile = this.tile;
        // A two-step lookup: the row's entry in the category index array is masked to 16 bits and
        // then picks an id from the category dictionary, so an entry of -1 becomes 65535.
        return ((PlacesTile) tile).getCategoryIdsDict()[((PlacesTile) tile).getCategoryIdsIndices()[this.index] & 65535];
    }

    @Override
    public final Landmark getLandmark() {
        // A warning carries its own location, so index is not used for kind 2.
        switch (kind) {
            case 0:
                return ((AdminAreasTile) this.tile).landmarks.get(index);
            case 1:
                return ((PlacesTile) this.tile).getLandmarks().get(index);
            default:
                return ((Warning) this.tile).getLocation();
        }
    }

    @Override
    public final String getName() {
        // Any kind other than 0 reads the names of the places tile.
        switch (kind) {
            case 0:
                return ((AdminAreasTile) this.tile).names[index];
            default:
                return ((PlacesTile) this.tile).getNames()[index];
        }
    }

    @Override
    public final String getParentAreaName() {
        return ((AdminAreasTile) this.tile).parentAreaNames[index];
    }

    @Override
    public final short getPlaceType() {
        return ((PlacesTile) this.tile).placeTypes[this.index];
    }

    @Override
    public final long getPopulation() {
        return ((AdminAreasTile) this.tile).populations[index];
    }

    @Override
    public final byte getType() {
        return ((AdminAreasTile) this.tile).types[index];
    }

    @Override
    public final Warning getWarning() {
        return (Warning) this.tile;
    }
}
