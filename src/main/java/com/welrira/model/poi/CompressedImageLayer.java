/*
 * Holds one image layer as an undecoded byte array, together with the pixel offset at which it is
 * drawn relative to an icon's hot point. It converts to and from a DataChunk under the keys
 * raw.data, anchor.x and anchor.y, so a stored layer and a rebuilt one match.
 */
package com.welrira.model.poi;

import com.welrira.model.storage.DataChunk;

import java.io.ByteArrayInputStream;

public class CompressedImageLayer implements DataChunk.Serializable {

    public final byte[] rawData;
    public final int anchorX;
    public final int anchorY;

    public CompressedImageLayer(byte[] rawData, int anchorX, int anchorY) {
        this.rawData = rawData;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public CompressedImageLayer(DataChunk dataChunk) {
        this.rawData = dataChunk.getByteArray("raw.data");
        this.anchorX = dataChunk.getInt("anchor.x");
        this.anchorY = dataChunk.getInt("anchor.y");
    }

    final public int getAnchorX() {
        return anchorX;
    }

    final public int getAnchorY() {
        return anchorY;
    }

    /**
     * Each call wraps the same array in a new stream that starts at offset zero, so callers can
     * read it independently of one another.
     */
    public final ByteArrayInputStream getRawData() {
        return new ByteArrayInputStream(rawData);
    }

    public final byte[] getRawDataArray() {
        return rawData;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("raw.data", rawData);
        dataChunk.put("anchor.x", anchorX);
        dataChunk.put("anchor.y", anchorY);
        return dataChunk;
    }
}
