/*
 * Pairs a MediaFile with an ItemHash through ObjectWithHash; construct rebuilds the MediaFile from
 * a chunk, and unwrap maps a null wrapper to null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class MediaFileWithHash extends ObjectWithHash<MediaFile> {

    public MediaFileWithHash(MediaFile object) {
        super(object);
    }

    public MediaFileWithHash(MediaFile object, ItemHash hash) {
        super(object, hash);
    }

    public MediaFileWithHash(DataChunk hashedObject) {
        super(hashedObject);
    }

    public static MediaFileWithHash unwrap(DataChunkWrapper chunkWrapper) {
        return chunkWrapper != null ? new MediaFileWithHash(chunkWrapper.getDataChunk()) : null;
    }

    @Override
    public MediaFile construct(DataChunk hashedObject) {
        return new MediaFile(hashedObject);
    }

    /**
     * Same as the single-argument constructor, which passes no hash to ObjectWithHash.
     */
    public static MediaFileWithHash fromObject(MediaFile file) {
        return new MediaFileWithHash(file);
    }

}
