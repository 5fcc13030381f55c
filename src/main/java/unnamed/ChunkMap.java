/*
 * A LinkedHashMap in insertion order: putting an existing key again keeps its first position. It
 * also holds a reference to the chunk that owns it.
 */
package unnamed;

import com.welrira.model.storage.DataChunk;

import java.util.LinkedHashMap;

/**
 * Entry map of a DataChunk; keeps the order in which the entries were put, which is the order they
 * are written in.
 */
public final class ChunkMap extends LinkedHashMap<String, Object> {
    public final DataChunk owner;

    public ChunkMap(DataChunk owner) {
        this.owner = owner;
    }
}
