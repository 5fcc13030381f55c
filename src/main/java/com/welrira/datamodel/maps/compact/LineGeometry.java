/*
 * Stores polylines as a shared packed point array plus contours that refer to points by integer
 * index. Serialization packs all contours into one byte array of IntegerCodec values: the contour
 * count, then for each contour its identifier, its index count and its indices. The reading
 * constructor consumes the values in exactly that order.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.Landmark;
import com.welrira.model.storage.DataChunk;

import java.io.ByteArrayOutputStream;

import unnamed.Contour;

public class LineGeometry implements DataChunk.Serializable {
    public final PackedLandmarks points;
    public final Contour[] lines;

    public LineGeometry(byte precision, Landmark[] points, Contour[] contours) {
        this.points = new PackedLandmarks(precision, points);
        this.lines = contours;
    }

    public LineGeometry(DataChunk dataChunk) {
        this.points = new PackedLandmarks(dataChunk.getChunk("points"));

        final byte[] lines = dataChunk.getByteArray("lines");
        // A one-element array, so that each decodeValue call can advance the shared read position.
        final int[] cursor = {0};

        // Example: one contour with identifier 7 and indices 0, 1, 2 is read from the value
        // sequence 1, 7, 3, 0, 1, 2.
        final Contour[] contours = new Contour[IntegerCodec.decodeValue(lines, cursor)];

        for (int i = 0; i < contours.length; ++i) {
            int identifier = IntegerCodec.decodeValue(lines, cursor);
            int[] vertices = new int[IntegerCodec.decodeValue(lines, cursor)];

            for (int j = 0; j < vertices.length; ++j) {
                vertices[j] = IntegerCodec.decodeValue(lines, cursor);
            }

            contours[i] = new Contour(identifier, vertices);
        }

        this.lines = contours;
    }

    @Override
    public DataChunk toDataChunk() {
        ByteArrayOutputStream lines = new ByteArrayOutputStream();

        IntegerCodec.encodeValue(lines, this.lines.length);

        // The write order must match the decode loop in the DataChunk constructor, or stored lines
        // are read back misaligned.
        for (int i = 0; i < this.lines.length; ++i) {
            IntegerCodec.encodeValue(lines, this.lines[i].identifier);
            IntegerCodec.encodeValue(lines, this.lines[i].indices.length);

            for (int j = 0; j < this.lines[i].indices.length; ++j) {
                IntegerCodec.encodeValue(lines, this.lines[i].indices[j]);
            }
        }

        DataChunk chunk = new DataChunk();
        chunk.put("points", this.points);
        chunk.put("lines", lines.toByteArray());
        return chunk;
    }
}
