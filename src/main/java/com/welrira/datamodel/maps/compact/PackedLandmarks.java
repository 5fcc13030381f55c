/*
 * Wraps a landmark array with a precision byte and serializes it through CompactPointCodec. The
 * landmark count and the precision are stored beside the encoded bytes, so decoding can rebuild
 * the same number of points at the same precision.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.BoundingBox;
import com.welrira.datamodel.maps.LandmarkArray;
import com.welrira.model.storage.DataChunk;

public final class PackedLandmarks implements DataChunk.Serializable, LandmarkArray {
    public final byte precision;
    public final Landmark[] landmarks;

    public PackedLandmarks(byte precision, Landmark[] landmarks) {
        this.precision = precision;
        this.landmarks = landmarks;
    }

    public PackedLandmarks(DataChunk mainChunk) {
        this.precision = mainChunk.getByte("precision");
        // The precision field is assigned first because decoding depends on it. The count comes
        // from the stored "#landmarks" entry, not from the byte length.
        this.landmarks = CompactPointCodec.decode(mainChunk.getInt("#landmarks"), this.precision, mainChunk.getByteArray("packed.data"));
    }

    @Override
    public Landmark get(int index) {
        return this.landmarks[index];
    }

    /**
     * Returns a single-point box whose min and max are the same landmark.
     */
    public BoundingBox getBounds(int index) {
        return new LandmarkBoundingBox(get(index));
    }

    @Override
    public int length() {
        return this.landmarks.length;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk chunk = new DataChunk();
        chunk.put("#landmarks", this.landmarks.length);
        chunk.put("precision", this.precision);
        chunk.put("packed.data", CompactPointCodec.encode(this.landmarks, this.precision));
        return chunk;
    }

    @Override
    public String toString() {
        return "{precision=" + precision + ", landmarks_size=" + landmarks.length + "}";
    }
}
