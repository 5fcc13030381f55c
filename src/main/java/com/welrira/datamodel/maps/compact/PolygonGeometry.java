/*
 * Stores polygons as groups of contours over a shared packed vertex array, with each contour
 * listing vertex indices. toDataChunk flattens the nested groups into one byte array of
 * IntegerCodec values. The DataChunk constructor rebuilds the same nesting by reading the values
 * back in the same order, so both sides must change together.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.Landmark;
import com.welrira.model.storage.DataChunk;

import java.io.ByteArrayOutputStream;

import unnamed.Contour;
import unnamed.ContourGroup;

public class PolygonGeometry implements DataChunk.Serializable {
    public final PackedLandmarks vertices;
    public final ContourGroup[] polygons;

    public PolygonGeometry(byte precision, Landmark[] points, ContourGroup[] polygons) {
        this.vertices = new PackedLandmarks(precision, points);
        this.polygons = polygons;
    }

    public PolygonGeometry(DataChunk dataChunk) {
        this.vertices = new PackedLandmarks(dataChunk.getChunk("vertices"));

        final byte[] polygons = dataChunk.getByteArray("polygons");
        // Shared read position, held in a one-element array so that decodeValue can advance it
        // between calls.
        final int[] cursor = {0};

        // Layout: the group count; for each group, its contour count; for each contour, its
        // identifier, index count and indices. Example: one group with contour 5 over [0,1,2] and
        // contour 6 over [2,3,0] reads as 1, 2, 5, 3, 0, 1, 2, 6, 3, 2, 3, 0.
        final ContourGroup[] groups = new ContourGroup[IntegerCodec.decodeValue(polygons, cursor)];

        for (int i = 0; i < groups.length; ++i) {
            final Contour[] contours = new Contour[IntegerCodec.decodeValue(polygons, cursor)];

            for (int j = 0; j < contours.length; ++j) {
                int identifier = IntegerCodec.decodeValue(polygons, cursor);
                int[] vertices = new int[IntegerCodec.decodeValue(polygons, cursor)];

                for (int k = 0; k < vertices.length; ++k) {
                    vertices[k] = IntegerCodec.decodeValue(polygons, cursor);
                }

                contours[j] = new Contour(identifier, vertices);
            }

            groups[i] = new ContourGroup(contours);
        }

        this.polygons = groups;
    }

    @Override
    public DataChunk toDataChunk() {
        ByteArrayOutputStream polygons = new ByteArrayOutputStream();

        // Values are written in the exact order the constructor reads them.
        IntegerCodec.encodeValue(polygons, this.polygons.length);

        for (int i = 0; i < this.polygons.length; ++i) {
            IntegerCodec.encodeValue(polygons, this.polygons[i].contours.length);

            for (int j = 0; j < this.polygons[i].contours.length; ++j) {
                IntegerCodec.encodeValue(polygons, this.polygons[i].contours[j].identifier);
                IntegerCodec.encodeValue(polygons, this.polygons[i].contours[j].indices.length);

                for (int k = 0; k < this.polygons[i].contours[j].indices.length; ++k) {
                    IntegerCodec.encodeValue(polygons, this.polygons[i].contours[j].indices[k]);
                }
            }
        }

        DataChunk chunk = new DataChunk();
        chunk.put("vertices", this.vertices);
        chunk.put("polygons", polygons.toByteArray());
        return chunk;
    }

}
