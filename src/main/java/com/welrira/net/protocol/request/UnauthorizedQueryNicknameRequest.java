/*
 * Unauthorized packet that sends an email and an optional nickname along with a client config. The
 * two-argument constructor forwards with a null nickname, and the three-argument one rejects a
 * null config before storing anything.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;

public class UnauthorizedQueryNicknameRequest extends DataPacket implements UnauthorizedRequest {

    private static final String EMAIL = "email";
    private static final String NICKNAME = "nickname";

    public UnauthorizedQueryNicknameRequest() {
        super(65602);
    }

    public UnauthorizedQueryNicknameRequest(ClientConfig clientConfig, String email) {
        // Delegates with a null nickname, so only the three-argument constructor writes storage.
        this(clientConfig, email, null);
    }

    public UnauthorizedQueryNicknameRequest(ClientConfig clientConfig, String email, String nickname) {
        this();
        if (clientConfig == null) {
            throw new IllegalArgumentException("UnauthorizedRequest requires clientConfig!");
        }

        final DataChunk s = storage();
        s.put("client.config", clientConfig);
        s.put(EMAIL, email);
        s.put(NICKNAME, nickname);
    }

    @Override
    public ClientConfig getConfig() {
        // Reads the client.config key, which is the key the constructor writes, rather than config
        // as the update check request uses.
        return new ClientConfig(storage().getChunk("client.config"));
    }

    public String getEmail() {
        return storage().getString(EMAIL);
    }

    public String getNickname() {
        return storage().getString(NICKNAME);
    }
}
