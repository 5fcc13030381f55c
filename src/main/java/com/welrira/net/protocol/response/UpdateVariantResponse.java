/*
 * Holds a variant name and a message under "variant" and "message". The two-argument constructor
 * writes both and the getters read them back as strings.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class UpdateVariantResponse extends DataPacket {
    public UpdateVariantResponse() {
        super(131115);
    }

    public UpdateVariantResponse(String variant, String message) {
        this();
        final DataChunk storage = this.storage();
        storage.put("variant", variant);
        storage.put("message", message);
    }

    public String getMessage() {
        return this.storage().getString("message");
    }

    public String getVariant() {
        return this.storage().getString("variant");
    }

}
