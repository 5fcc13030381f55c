/*
 * Packet with no payload; the fixed tag passed to DataPacket is all it carries.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class AcceptedEULARequest extends DataPacket
{
    public AcceptedEULARequest()
    {
        super(65574);
    }

}
