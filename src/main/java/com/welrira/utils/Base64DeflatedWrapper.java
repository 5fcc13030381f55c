/*
 * Decodes a DataChunk from text in two stages: Base64 to bytes, then inflating those bytes while
 * DataChunkDeserializer reads the chunk from them.
 */
package com.welrira.utils;

import android.util.Base64;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkDeserializer;
import com.welrira.model.storage.DataChunkWrapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.InflaterInputStream;

/**
 * A DataChunk sent as Base64 text of its deflated binary form (the "notify.def" extra of a push
 * message).
 */
public final class Base64DeflatedWrapper implements DataChunkWrapper {

    public final DataChunk chunk;

    public Base64DeflatedWrapper(DataChunk chunk) {
        this.chunk = chunk;
    }

    /**
     * Null for null text; text that is not Base64 or not a deflated chunk throws.
     */
    public static Base64DeflatedWrapper from(String text) throws IOException {
        if (text == null) {
            return null;
        }
        // Base64.decode throws the unchecked IllegalArgumentException on bad input, not an
        // IOException.
        byte[] deflated = Base64.decode(text, Base64.DEFAULT);
        // Inflation happens as the deserializer reads, so corrupt deflated data surfaces as an
        // IOException from readChunk.
        DataChunk chunk = new DataChunkDeserializer(new InflaterInputStream(new ByteArrayInputStream(deflated))).readChunk();
        return chunk == null ? null : new Base64DeflatedWrapper(chunk);
    }

    @Override
    public DataChunk getDataChunk() {
        return chunk;
    }
}
