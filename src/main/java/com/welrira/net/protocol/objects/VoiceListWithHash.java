/*
 * Binds VoiceList to the generic ObjectWithHash base by overriding construct to build a VoiceList
 * from a DataChunk. Static helpers build an instance from a list or from a wrapped chunk; unwrap
 * gives null for a null wrapper.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class VoiceListWithHash extends ObjectWithHash<VoiceList> {

    @Override
    public VoiceList construct(DataChunk dataChunk) {
        return new VoiceList(dataChunk);
    }

    public VoiceListWithHash(VoiceList object) {
        super(object);
    }

    public VoiceListWithHash(DataChunk dataChunk) {
        super(dataChunk);
    }

    public static VoiceListWithHash fromObject(VoiceList object) {
        return new VoiceListWithHash(object);
    }

    public static VoiceListWithHash unwrap(DataChunkWrapper w) {
        return w != null ? new VoiceListWithHash(w.getDataChunk()) : null;
    }
}
