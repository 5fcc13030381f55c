/*
 * Pairs a purchase receipt with a product id and converts both to and from a DataChunk under the
 * receipt and productId keys.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class WindowsStoreTransaction implements DataChunk.Serializable {

    public final String receipt;
    public final String productId;

    public WindowsStoreTransaction(String receipt, String productId) {
        this.receipt = receipt;
        this.productId = productId;
    }

    public WindowsStoreTransaction(DataChunk chunk) {
        this.receipt = chunk.getString("receipt");
        this.productId = chunk.getString("productId");
    }

    public String getProductId() {
        return productId;
    }

    public String getReceipt() {
        return receipt;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk chunk = new DataChunk();
        chunk.put("productId", this.productId);
        // A null receipt is left out of the chunk. put is called for productId whatever its value.
        if (this.receipt != null) {
            chunk.put("receipt", this.receipt);
        }
        return chunk;
    }

}
