/*
 * Wraps a single JSON string under "response.json"; the packet does not parse it, and
 * getResponseJson returns the string as stored.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class GooglePlayTransactionsResponse extends DataPacket {
    public GooglePlayTransactionsResponse(String json) {
        this();
        storage().put("response.json", json);
    }

    public GooglePlayTransactionsResponse() {
        super(131091);
    }

    public String getResponseJson() {
        return storage().getString("response.json");
    }
}
