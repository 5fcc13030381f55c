/*
 * Packet with opcode 1179651 returning the server time, an authorization code, a list of servers
 * and an account type. The constructor stores each of these under a short key, and the getters
 * read the same keys.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class CBAuthorizeResponse extends DataPacket {

    public CBAuthorizeResponse() {
        super(1179651);
    }

    public CBAuthorizeResponse(long serverTime, String authorizationCode, String[] ntpServers, Byte accountType) {
        this();
        DataChunk body = this.storage();
        // The authorization code is stored under "cert", which is why getCertificate is the getter
        // that returns it.
        body.put("cert", authorizationCode);
        // The ntpServers array is stored under "servers" and read back whole by getServers.
        body.put("servers", ntpServers);
        body.put("time", serverTime);
        body.put("account.type", accountType);
    }

    public byte getAccountType() {
        return this.storage().getByte("account.type");
    }

    public String getCertificate() {
        return this.storage().getString("cert");
    }

    public long getServerTime() {
        return this.storage().getLong("time");
    }

    public String[] getServers() {
        return this.storage().getStringArray("servers");
    }
}
