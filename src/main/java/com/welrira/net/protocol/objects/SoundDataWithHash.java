/*
 * Pairs a SoundData with the hash handling of ObjectWithHash. The public constructor and
 * fromObject start from a SoundData, unwrap starts from a wrapped chunk, and construct tells the
 * base class how to rebuild a SoundData from a chunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class SoundDataWithHash extends ObjectWithHash<SoundData> {
    public SoundDataWithHash(SoundData data) {
        super(data);
    }

    @Override
    public SoundData construct(DataChunk dc) {
        return new SoundData(dc);
    }

    public static SoundDataWithHash fromObject(SoundData item) {
        return new SoundDataWithHash(item);
    }

    /**
     * A null wrapper gives null; otherwise the chunk goes to the private chunk constructor.
     */
    public static SoundDataWithHash unwrap(DataChunkWrapper dcw) {
        return dcw != null ? new SoundDataWithHash(dcw.getDataChunk()) : null;
    }

    private SoundDataWithHash(DataChunk data) {
        super(data);
    }
}
