/*
 * Wraps PoiDescriptors in the generic ObjectWithHash base. Overriding construct gives the base a
 * way to build PoiDescriptors from a chunk. fromObject and unwrap are factory shortcuts, and
 * unwrap returns null for a null wrapper.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class PoiDescriptorsWithHash extends ObjectWithHash<PoiDescriptors> {

    @Override
    public PoiDescriptors construct(DataChunk src) {
        return new PoiDescriptors(src);
    }

    public PoiDescriptorsWithHash(PoiDescriptors obj) {
        super(obj);
    }

    public PoiDescriptorsWithHash(DataChunk src) {
        super(src);
    }

    public static PoiDescriptorsWithHash fromObject(PoiDescriptors obj) {
        return new PoiDescriptorsWithHash(obj);
    }

    public static PoiDescriptorsWithHash unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new PoiDescriptorsWithHash(wrapper.getDataChunk()) : null;
    }
}
