/*
 * Immutable holder for image bytes with their width and height, read from and written to a
 * DataChunk under "raw.data", "width" and "height". The width and height are taken as given and
 * are never checked against the bytes.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class PngImage implements DataChunk.Serializable {
    public final byte[] rawData;
    public final int width, height;
    
    public PngImage(byte[] rawData, int width, int height) {
        // Only this constructor rejects a null byte array. The DataChunk constructor stores
        // whatever getByteArray returns.
        if (rawData == null)
            throw new NullPointerException("rawData is null");

        this.rawData = rawData;
        this.width = width;
        this.height = height;
    }

    public PngImage(DataChunk src) {
        this.rawData = src.getByteArray("raw.data");
        this.width = src.getInt("width");
        this.height = src.getInt("height");
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show in this object.
     */
    public byte[] getRawData() {
        return rawData;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public DataChunk toDataChunk() {
        final DataChunk result = new DataChunk();

        result.put("raw.data", rawData);
        result.put("height", height);
        result.put("width", width);

        return result;
    }

    public static PngImage unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new PngImage(wrapper.getDataChunk()) : null;
    }
}
