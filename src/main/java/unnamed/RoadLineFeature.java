/*
 * Adapts one road of a compact roads tile to the Road and LandmarkArray interfaces without copying
 * anything: every getter reads the tile's parallel arrays at index. Geometry comes from the
 * contour at that index, whose point indices point into the tile's shared point pool. getPoints
 * returns the feature itself, so callers walk the points through get and length. Optional tile
 * data (incomplete, closed, parking payments, the name dictionaries and dynamic data) may be null
 * and then reads as false, null or -1.
 */
package unnamed;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.LandmarkArray;
import com.welrira.datamodel.maps.MapFeatureVisitor;
import com.welrira.datamodel.maps.Road;
import com.welrira.datamodel.maps.compact.RoadParkingPayments;
import com.welrira.datamodel.maps.compact.RoadsTile;
import com.welrira.datamodel.maps.compact.TrafficData;

/**
 * The nth road of a roads tile, read from the tile's arrays: per road one entry, two for the values
 * that differ by direction (along, then against the traffic). A name index of -1 means no name.
 */
public final class RoadLineFeature implements Road, LandmarkArray {
    public final RoadsTile tile;
    public final int index;

    public RoadLineFeature(RoadsTile tile, int index) {
        this.tile = tile;
        this.index = index;
    }

    /**
     * Returns null when either array is null or the stored entry is negative; otherwise the
     * dictionary entry it names. For example, indices[index] = 3 gives dict[3].
     */
    public static String lookUp(String[] dict, short[] indices, int index) {
        return dict == null || indices == null || indices[index] < 0 ? null : dict[indices[index]];
    }

    public Contour contour() {
        return tile.lines.lines[index];
    }

    /**
     * i is a position along this contour; it is turned into an index into the tile's shared point
     * pool, so several roads can reuse the same points.
     */
    public Landmark get(int i) {
        return tile.lines.points.get(contour().indices[i]);
    }

    public int length() {
        return contour().indices.length;
    }

    /**
     * The feature itself, so the points stay a live view on the tile.
     */
    public LandmarkArray getPoints() {
        return this;
    }

    public void accept(MapFeatureVisitor visitor) {
        visitor.visitMapFeature(this);
    }

    public String getStreetName() {
        return lookUp(tile.streetNamesDict, tile.streetNamesIdxs, index);
    }

    public String getNumbers() {
        return lookUp(tile.roadNumbersDict, tile.roadNumbersIdxs, index);
    }

    public String getAdminName() {
        return lookUp(tile.adminNamesDict, tile.adminNamesIdxs, index);
    }

    public int getCategoryId() {
        return tile.categoryIds[index];
    }

    /**
     * Null when the tile has no dynamic data; both traffic level getters then return -1.
     */
    public TrafficData traffic() {
        return tile.dynamicData != null ? tile.dynamicData.getTrafficData() : null;
    }

    public int getTrafficLevelAlongId() {
        TrafficData traffic = traffic();
        // Traffic is keyed by the contour's identifier, not by the road's index in the tile.
        return traffic != null ? traffic.getLevelAlongId(contour().identifier) : -1;
    }

    public int getTrafficLevelAgainstId() {
        TrafficData traffic = traffic();
        return traffic != null ? traffic.getLevelAgainstId(contour().identifier) : -1;
    }

    /**
     * Two entries per road, along then against; road 5 reads entries 10 and 11. zLevels uses the
     * same layout for start and end.
     */
    public int getSpeedLimitAlongTrafficId() {
        return tile.speedLimits[2 * index];
    }

    public int getSpeedLimitAgainstTrafficId() {
        return tile.speedLimits[2 * index + 1];
    }

    public boolean isExit() {
        return tile.exits[index];
    }

    /**
     * A tile without this array counts every road as complete.
     */
    public boolean isIncomplete() {
        return tile.incomplete != null && tile.incomplete[index];
    }

    public boolean isRoundabout() {
        return tile.roundabouts[index];
    }

    public boolean isRightHandSideDriving() {
        return tile.rhsDriving[index];
    }

    public boolean isTunnel() {
        return tile.tunnels[index];
    }

    public int getZLevelStart() {
        return tile.zLevels[2 * index];
    }

    public int getZLevelEnd() {
        return tile.zLevels[2 * index + 1];
    }

    /**
     * Same scheme as lookUp, but the dictionary holds RoadParkingPayments instead of strings.
     */
    public RoadParkingPayments getParkingPayments() {
        short[] indices = tile.parkingPaymentsIdxs;
        return indices == null || indices[index] < 0 ? null : tile.parkingPaymentsDict[indices[index]];
    }

    public boolean isClosed() {
        return tile.closed != null && tile.closed[index];
    }

    /**
     * One entry packs two 4-bit counts: the low nibble is along the traffic, the next nibble
     * against it. For example, 0x23 gives 3 along and 2 against, and each count is at most 15.
     */
    public int getLanesAlongTraffic() {
        return tile.lanes[index] & 15;
    }

    public int getLanesAgainstTraffic() {
        return (tile.lanes[index] >> 4) & 15;
    }
}
