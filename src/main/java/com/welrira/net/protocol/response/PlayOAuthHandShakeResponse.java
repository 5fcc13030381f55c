/*
 * Carries an OAuth URL and an optional Wi-Fi disconnection prompt flag under the same key that the
 * base config response uses.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class PlayOAuthHandShakeResponse extends DataPacket {
    public PlayOAuthHandShakeResponse(String oAuthUrl, Boolean isWifiDisconnectionActive){
        this();

        DataChunk storage = storage();
        storage.put("oauth.url", oAuthUrl);
        // A null flag leaves the key unset, which the getter then reads as true.
        if (isWifiDisconnectionActive != null) {
            storage.put("wifi.disconnection.prompt.enabled", isWifiDisconnectionActive);
        }
    }

    public PlayOAuthHandShakeResponse() {
        super(131136);
    }

    public String getOAuthUrl() {
        return storage().getString("oauth.url");
    }

    public boolean isWifiDisconnectionEnabled() {
        final Boolean state = storage().getBoolean("wifi.disconnection.prompt.enabled");
        // An absent flag reads as enabled; only a stored FALSE returns false.
        return state == null || state;
    }
}
