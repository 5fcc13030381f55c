/*
 * Reports the outcome for one product: its id, whether it was accepted, and a receipt string. All
 * three are converted to and from a DataChunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class WindowsStoreTransactionResult implements DataChunk.Serializable {

    public final String productId;
    public final Boolean accepted;
    public final String receipt;

    public WindowsStoreTransactionResult(String productId, Boolean accepted, String receipt) {
        this.productId = productId;
        this.accepted = accepted;
        this.receipt = receipt;
    }

    public WindowsStoreTransactionResult(DataChunk chunk) {
        this.productId = chunk.getString("productId");
        this.accepted = chunk.getBoolean("accepted");
        // The receipt field is read from and written to the message key in both directions.
        this.receipt = chunk.getString("message");
    }

    public String getReceipt() {
        return receipt;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk chunk = new DataChunk();
        chunk.put("productId", this.productId);
        // accepted must be non-null, since it is unboxed here.
        chunk.put("accepted", this.accepted.booleanValue());
        if (this.receipt != null) {
            chunk.put("message", this.receipt); 
        }
        return chunk;
    }

}
