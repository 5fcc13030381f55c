/*
 * Sends a client config under the config key, and getConfig wraps that chunk back into a
 * ClientConfig.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;

/**
 * Zapytanie o wymagane aktualizacje.
 */
public class UpdateCheckRequest extends DataPacket {

    public UpdateCheckRequest(ClientConfig config) {
        // Chains to the no-argument constructor first, so the packet code is set before storage is
        // filled.
        this();
        storage().put("config", config);
    }
    public UpdateCheckRequest() {
        super(65540);
    }

    public ClientConfig getConfig() {
        return new ClientConfig(storage().getChunk("config"));
    }
}
