/*
 * Unauthorized handshake packet that carries a client config plus user and mnc strings in packet
 * storage. getConfig wraps the stored chunk as a ClientConfig to meet the UnauthorizedRequest
 * contract.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;

public class TmobileSsoHandShakeRequest extends DataPacket implements UnauthorizedRequest {

    private static final String CONFIG = "config";
    private static final String USER = "user";
    private static final String MNC = "mnc";

    public TmobileSsoHandShakeRequest() {
        super(65589);
    }

    public TmobileSsoHandShakeRequest(ClientConfig config, String user, String mnc) {
        // Passes the same code as the no-argument constructor directly instead of chaining to it,
        // so the two codes must be kept equal.
        super(65589);

        DataChunk chunk = storage();

        chunk.put(CONFIG, config);
        chunk.put(USER, user);
        chunk.put(MNC, mnc);
    }

    @Override
    public ClientConfig getConfig() {
        return new ClientConfig(storage().getChunk("config"));
    }

    public String getMnc() {
        return storage().getString(MNC);
    }

    public String getUser() {
        return storage().getString(USER);
    }

}
