/*
 * Exposes one label stored in a LabelsTile as a Label. The entry index goes to PlaceBase, and each
 * getter reads the tile's parallel arrays at that index.
 */
package unnamed;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.Label;
import com.welrira.datamodel.maps.compact.BasePointFeatureTile;
import com.welrira.datamodel.maps.compact.LabelsTile;

public final class LabelTileEntry extends PlaceBase implements Label {
	public final LabelsTile labelsTile;

	public LabelTileEntry(LabelsTile tile, int entryIndex) {
		super(entryIndex, 1);
		this.labelsTile = tile;
	}

	public int getCategory() {
		BasePointFeatureTile tile = this.labelsTile;
		// The mask reads the stored value as unsigned 16 bits, so a raw -1 becomes dictionary slot
		// 65535.
		int dictIndex = tile.getCategoryIdsIndices()[this.index] & 0xffff;
		return tile.getCategoryIdsDict()[dictIndex];
	}

	public Landmark getLandmark() {
		return this.labelsTile.getLandmarks().get(this.index);
	}

	public String getName() {
		return this.labelsTile.getNames()[this.index];
	}
}
