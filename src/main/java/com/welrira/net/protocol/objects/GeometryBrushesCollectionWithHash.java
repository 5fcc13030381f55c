/*
 * Pairs a GeometryBrushesCollection with a hash through ObjectWithHash. construct tells
 * ObjectWithHash how to rebuild the collection from a chunk, delegating to the collection's own
 * unwrap.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.maps.compact.GeometryBrushesCollection;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class GeometryBrushesCollectionWithHash extends ObjectWithHash<GeometryBrushesCollection> {
    protected GeometryBrushesCollectionWithHash(DataChunk chunk) {
        super(chunk);
    }

    public GeometryBrushesCollectionWithHash(GeometryBrushesCollection object) {
        super(object);
    }

    @Override
    public GeometryBrushesCollection construct(DataChunk chunk) {
        // Delegates to the collection's unwrap with the chunk directly, so the result follows that
        // method's handling of the chunk.
        return GeometryBrushesCollection.unwrap(chunk);
    }

    public static GeometryBrushesCollectionWithHash fromObject(GeometryBrushesCollection object) {
        return new GeometryBrushesCollectionWithHash(object);
    }

    public static GeometryBrushesCollectionWithHash unwrap(DataChunkWrapper wrapper) {
        // A null wrapper gives null instead of an empty wrapper; otherwise the protected chunk
        // constructor receives the wrapped chunk.
        return wrapper != null ? new GeometryBrushesCollectionWithHash(wrapper.getDataChunk()) : null;
    }
}
