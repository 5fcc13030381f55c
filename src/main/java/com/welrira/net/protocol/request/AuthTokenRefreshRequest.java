/*
 * Packet with no payload; sending it conveys only its fixed tag.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class AuthTokenRefreshRequest extends DataPacket
{
    public AuthTokenRefreshRequest()
    {
        super(65639);
    }
}
