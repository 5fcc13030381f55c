/*
 * Pairs a message with an application URL in packet storage under "message" and "app.url"; the
 * two-argument constructor stores both without checks, and the getters read them back as strings.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class FacebookResponse extends DataPacket {
    public FacebookResponse(String message, String appFacebookUrl) {
        this();
        DataChunk storage = storage();
        storage.put("app.url", appFacebookUrl);
        storage.put("message", message);
    }

    public FacebookResponse() {
        super(131097);
    }

    public String getAppUrl() {
        return storage().getString("app.url");
    }

    public String getMessage() {
        return storage().getString("message");
    }
}
