/*
 * Pairs a FreeSearchDictionary with a hash through ObjectWithHash; construct tells ObjectWithHash
 * how to rebuild the dictionary from a chunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.maps.compact.FreeSearchDictionary;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class FreeSearchDictionaryWithHash extends ObjectWithHash<FreeSearchDictionary> {
    protected FreeSearchDictionaryWithHash(DataChunk chunk) {
        super(chunk);
    }

    public FreeSearchDictionaryWithHash(FreeSearchDictionary object) {
        super(object);
    }

    @Override
    public FreeSearchDictionary construct(DataChunk chunk) {
        // Calls the dictionary's chunk constructor directly, with no null-to-null step like the
        // unwrap used by the EULA and brushes variants.
        return new FreeSearchDictionary(chunk);
    }

    public static FreeSearchDictionaryWithHash fromObject(FreeSearchDictionary object) {
        return new FreeSearchDictionaryWithHash(object);
    }

    public static FreeSearchDictionaryWithHash unwrap(DataChunkWrapper wrapper) {
        // A null wrapper gives null; otherwise the protected chunk constructor receives the
        // wrapped chunk.
        return wrapper != null ? new FreeSearchDictionaryWithHash(wrapper.getDataChunk()) : null;
    }
}
