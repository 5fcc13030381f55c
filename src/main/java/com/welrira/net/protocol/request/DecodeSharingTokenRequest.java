/*
 * Packet carrying one sharing token string, which the one-argument constructor stores without a
 * check and getToken returns.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class DecodeSharingTokenRequest extends DataPacket
{
    public DecodeSharingTokenRequest() {
        super(65616);
    }

    public DecodeSharingTokenRequest(String token)
    {
        this();
        storage().put(Keys.TOKEN, token);
    }

    public String getToken()
    {
        return storage().getString(Keys.TOKEN);
    }

    protected interface Keys
    {
        String TOKEN = "token";
    }
}
