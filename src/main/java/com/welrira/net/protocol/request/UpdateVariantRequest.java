/*
 * Carries a single variant string under the variant key, written by the value constructor and read
 * back by getVariant.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

/**
 * Zmień wariant użytkownika.
 */
public class UpdateVariantRequest extends DataPacket {

    public UpdateVariantRequest() {
        super(65579);
    }

    public UpdateVariantRequest(String variant) {
        this();
        storage().put("variant", variant);
    }

    public String getVariant() {
        return storage().getString("variant");
    }
}
