/*
 * Holds free-search example strings and a byte array of hints, and round-trips them through a
 * DataChunk under the keys examples and hints. EMPTY is a shared instance with both arrays empty.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;

import java.util.Arrays;

public class FreeSearchDictionary implements DataChunk.Serializable {
    /**
     * Shared by all users, so its arrays must not be written to.
     */
    static public final FreeSearchDictionary EMPTY = new FreeSearchDictionary(new String[0], new byte[0]);
    public final String[] examples;
    public final byte[] hints;

    public FreeSearchDictionary(String[] examples, byte[] hints) {
        this.examples = examples;
        this.hints = hints;
    }

    public FreeSearchDictionary(DataChunk data) {
        // Keys match those written by toDataChunk.
        this.examples = data.getStringArray("examples");
        this.hints = data.getByteArray("hints");
    }

    public String[] getExamples() {
        return examples;
    }

    public byte[] getHints() {
        return hints;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk data = new DataChunk();
        data.put("examples", examples);
        data.put("hints", hints);
        return data;
    }

    @Override
    public String toString() {
        // Lists every example but only the number of hint bytes.
        return "FSDictionary[examples=" + Arrays.toString(examples) + ", hints=" + hints.length + "]";
    }
}
