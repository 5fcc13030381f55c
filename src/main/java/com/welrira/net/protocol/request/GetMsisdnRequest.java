/*
 * Packet with no payload; only its fixed tag is sent.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class GetMsisdnRequest extends DataPacket
{

    public GetMsisdnRequest()
    {
        super(65636);
    }
}
