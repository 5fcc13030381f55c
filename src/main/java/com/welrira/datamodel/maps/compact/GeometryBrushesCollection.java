/*
 * Holds a list of geometry brushes plus an optional ground brush. unwrap rebuilds it from a stored
 * chunk, and toDataChunk writes it back under the same brushes and ground keys.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class GeometryBrushesCollection extends AbstractList<GeometryBrush> {
    /**
     * Shared empty instance whose ground brush is null.
     */
    static public final GeometryBrushesCollection EMPTY = new GeometryBrushesCollection(new GeometryBrush[0], null);
    public final GeometryBrush ground;

    public GeometryBrushesCollection(GeometryBrush[] values, GeometryBrush ground) {
        super(values);
        this.ground = ground;
    }

    static public GeometryBrushesCollection unwrap(DataChunkWrapper wrapper) {
        // Stays null when no wrapper is given, so a missing collection gives null rather than an
        // empty one.
        GeometryBrushesCollection result = null;

        if (wrapper != null) {
            DataChunk data = wrapper.getDataChunk();
            DataChunk[] list = data.getChunkArray("brushes");

			GeometryBrush[] brushes = new GeometryBrush[list.length];

			for (int i = 0; i < brushes.length; i++) {
                // Each entry goes through the null-tolerant GeometryBrush.unwrap.
                brushes[i] = GeometryBrush.unwrap(list[i]);
            }

            result = new GeometryBrushesCollection(brushes, GeometryBrush.unwrap(data.getChunk("ground")));
        }

        return result;
    }

    public GeometryBrush getGround() {
        return ground;
    }

    @Override
    public DataChunk toDataChunk() {
        // The brushes key here must match the one unwrap reads.
        DataChunk data = put(new DataChunk(), "brushes");
        data.put("ground", ground);
        return data;
    }
}
