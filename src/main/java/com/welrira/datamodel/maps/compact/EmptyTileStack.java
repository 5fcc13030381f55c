/*
 * Gives a tile stack with no content for a given identifier and time. The empty admin, roads and
 * labels tiles are built once in a static block and shared by every instance.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.Landmark;

import pl.welrira.roger.utils.ArrayUtils;

import unnamed.Contour;

public class EmptyTileStack extends SimpleTileStack {
    static public final AdminAreasTile emptyAdminAreasTile;
    static public final RoadsTile emptyRoadsTile;
    static public final LabelsTile emptyLabelsTile;

    static {
        // One empty landmark set is reused by both the admin and labels tiles.
        PackedLandmarks emptyLandmarks = new PackedLandmarks((byte) 0, new Landmark[0]);
        long[] emptyLongs = ArrayUtils.EMPTY_LONG;

        emptyAdminAreasTile = new AdminAreasTile(emptyLandmarks, ArrayUtils.EMPTY_BYTE, ArrayUtils.EMPTY_STRING, ArrayUtils.EMPTY_STRING,
                emptyLongs);

        LineGeometry emptyGeometry = new LineGeometry((byte) 0, new Landmark[0], new Contour[0]);
        byte[] emptyBytes = ArrayUtils.EMPTY_BYTE;
        boolean[] emptyBooleans = ArrayUtils.EMPTY_BOOLEAN;
        String[] emptyStrings = ArrayUtils.EMPTY_STRING;
        short[] emptyShorts = ArrayUtils.EMPTY_SHORT;

        // Every array argument is empty, so the roads tile reports zero features.
        emptyRoadsTile = new RoadsTile(emptyGeometry, emptyBytes, emptyBytes, emptyBooleans, emptyBooleans, emptyBooleans, emptyBooleans,
                emptyStrings, emptyShorts, emptyStrings, emptyShorts, emptyStrings, emptyShorts, emptyShorts, emptyBytes, emptyBooleans,
                emptyBooleans, new RoadParkingPayments[0], emptyShorts);

        emptyLabelsTile = new LabelsTile(emptyLandmarks, emptyStrings, ArrayUtils.EMPTY_INT, emptyShorts);
    }

    /**
     * Because every instance shares the same tile objects, the arrays inside them must never be
     * written to.
     */
    public EmptyTileStack(TileIdentifier identifier, long millis) {
        super(identifier, emptyAdminAreasTile, emptyRoadsTile, emptyLabelsTile, millis);
    }
}
