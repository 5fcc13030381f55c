/*
 * Packet carrying a resignation acknowledgement flag, a name and an optional identifier in its
 * storage. The getters read the same keys back.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class AcceptedWithdrawalResignationRequest extends DataPacket
{
    public AcceptedWithdrawalResignationRequest()
    {
        super(65575);
    }


    public AcceptedWithdrawalResignationRequest(Boolean resignationAck, String identifier, String name)
    {
        this();

        // The flag and the name are both mandatory and are checked before any put, so a rejected
        // call leaves storage empty. Only the identifier may be null, and in that case its key is
        // left out.
        if(resignationAck == null || name == null)
            throw new NullPointerException();

        storage().put(Keys.RESIGNATION_ACK, resignationAck);
        storage().put(Keys.NAME, name);

        if(identifier != null)
            storage().put(Keys.IDENTIFIER, identifier);
    }

    public String getIdentifier()
    {
        return storage().getString(Keys.IDENTIFIER);
    }

    public String getName()
    {
        return storage().getString(Keys.NAME);
    }

    public Boolean getResignationAck()
    {
        return storage().getBoolean(Keys.RESIGNATION_ACK);
    }

    protected interface Keys
    {
        String RESIGNATION_ACK = "resignation.ack";
        String NAME = "name";
        String IDENTIFIER = "id";
    }
}
