/*
 * Describes a store product by identifier, type, optional subscribe flag and tag, converted to and
 * from a DataChunk in which productType is stored under the key "type".
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class GooglePlayProduct implements DataChunk.Serializable {
    public final String identifier;
    public final String productType;

    public final Boolean subscribe;
    public final String tag;

    public GooglePlayProduct(String identifier, String productType, Boolean subscribe, String tag) {
        // identifier and productType are required only in this constructor; the chunk constructor
        // assigns whatever getString returns.
        if (identifier == null || productType == null) {
            throw new NullPointerException();
        }

        this.identifier = identifier;
        this.productType = productType;
        this.subscribe = subscribe;
        this.tag = tag;
    }

    public GooglePlayProduct(final DataChunk chunk) {
        identifier = chunk.getString("identifier");
        productType = chunk.getString("type");
        subscribe = chunk.getBoolean("subscribe");
        tag = chunk.getString("tag");
    }

    public boolean doesSubscribe() {
        // A null flag counts as false, so callers get a plain boolean without checking for null.
        return subscribe != null && subscribe;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return productType;
    }

    @Override
    public DataChunk toDataChunk() {
        final DataChunk chunk = new DataChunk();
        chunk.put("identifier", identifier);
        chunk.put("type", productType);
        // The key is put only for a non-null flag, with the value unboxed first.
        if (subscribe != null)
            chunk.put("subscribe", subscribe.booleanValue());
        chunk.put("tag", tag);
        return chunk;
    }

    @Override
    public String toString() {
        return "GpProduct=[" + "id: " + identifier + "type: " + productType + "sub: " + subscribe + "tag: "  + tag + "]";
    }
}
