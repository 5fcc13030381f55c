/*
 * Pairs a PngImage with an ItemHash and stores them as two nested chunks, "image" and "hash". Each
 * chunk is rebuilt by its own type's unwrap.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class PngImageWithHash implements DataChunk.Serializable {

    public final PngImage image;
    public final ItemHash hash;

    /**
     * Neither argument is checked, so either field may be null.
     */
    public PngImageWithHash(PngImage image, ItemHash hash) {
        super();
        this.image = image;
        this.hash = hash;
    }

    public PngImageWithHash(DataChunk src) {
        // When getChunk yields null, unwrap returns null and the field stays null instead of this
        // constructor failing.
        this.image = PngImage.unwrap(src.getChunk("image"));
        this.hash = ItemHash.unwrap(src.getChunk("hash"));
    }

    public ItemHash getItemHash() {
        return hash;
    }

    public PngImage getPngImage() {
        return image;
    }

    @Override
    public DataChunk toDataChunk() {
        final DataChunk result = new DataChunk();
        result.put("image", image);
        result.put("hash", hash);
        return result;
    }

    public static PngImageWithHash unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new PngImageWithHash(wrapper.getDataChunk()) : null;
    }
}
