/*
 * Pairs an EULAUrlCollection with a hash through ObjectWithHash. construct gives ObjectWithHash
 * the way to rebuild the collection from a chunk, using the collection's own unwrap and its "urls"
 * key.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class EULAUrlCollectionWithHash extends ObjectWithHash<EULAUrlCollection> {

    protected EULAUrlCollectionWithHash(DataChunk chunk) {
        super(chunk);
    }

    public EULAUrlCollectionWithHash(EULAUrlCollection object) {
        super(object);
    }

    @Override
    public EULAUrlCollection construct(DataChunk chunk) {
        // The DataChunk is passed to an unwrap that takes a DataChunkWrapper, so DataChunk is used
        // here as that type.
        return EULAUrlCollection.unwrap(chunk);
    }

    public static EULAUrlCollectionWithHash fromObject(EULAUrlCollection object) {
        return new EULAUrlCollectionWithHash(object);
    }

    /**
     * A null wrapper gives null; otherwise the protected chunk constructor receives the wrapped
     * chunk.
     */
    public static EULAUrlCollectionWithHash unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new EULAUrlCollectionWithHash(wrapper.getDataChunk()) : null;
    }
}
