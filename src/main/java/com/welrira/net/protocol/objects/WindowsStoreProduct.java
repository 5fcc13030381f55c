/*
 * Names a store product by its identifier string and maps it to and from a DataChunk under the
 * identifier key.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class WindowsStoreProduct implements DataChunk.Serializable {

    public final String identifier;

    /**
     * Only this constructor rejects null. The chunk constructor stores whatever getString returns.
     */
    public WindowsStoreProduct(String identifier) {
        if (identifier == null) {
            throw new NullPointerException();
        }
        this.identifier = identifier;
    }

    public WindowsStoreProduct(DataChunk chunk) {
        this.identifier = chunk.getString("identifier");
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk chunk = new DataChunk();
        chunk.put("identifier", this.identifier);
        return chunk;
    }

}
