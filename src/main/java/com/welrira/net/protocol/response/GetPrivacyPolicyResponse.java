/*
 * Carries a privacy policy as required plain text and optional JSON under separate keys.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class GetPrivacyPolicyResponse extends DataPacket {
    public GetPrivacyPolicyResponse() {
        super(131161);
    }

    public GetPrivacyPolicyResponse(String plainTextPolicy, String jsonPolicy) {
        this();
        // Null plain text throws with a message after the packet code is set but before either key
        // is written.
        if (plainTextPolicy == null) {
            throw new NullPointerException("plainTextPolicy cannot be null");
        }
        DataChunk storage = storage();
        storage.put("plain.text.policy", plainTextPolicy);
        // The JSON policy is stored even when null.
        storage.put("json.policy", jsonPolicy);
    }

    public String getJsonPolicy() {
        return storage().getString("json.policy");
    }

    public String getPlainTextPolicy() {
        return storage().getString("plain.text.policy");
    }
}
