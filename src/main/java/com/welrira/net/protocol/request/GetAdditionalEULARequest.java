/*
 * Packet asking for one kind of additional EULA, stored as the enum constant's name string.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class GetAdditionalEULARequest extends DataPacket
{
    public enum EULA_TYPE
    {
        MY_CT, DRIVING_STYLE
    }

    public GetAdditionalEULARequest()
    {
        super(65592);
    }


    public GetAdditionalEULARequest(EULA_TYPE eulaType)
    {
        this();

        // eulaType must be non-null, because name() is called on it.
        storage().put(Keys.EULA_TYPE, eulaType.name());
    }


    public EULA_TYPE getEulaType()
    {
        // A missing key defaults to MY_CT, and an unknown stored name makes EULA_TYPE.valueOf
        // throw IllegalArgumentException.
        if(storage().containsKey(Keys.EULA_TYPE))
            return EULA_TYPE.valueOf(storage().getString(Keys.EULA_TYPE));

        return EULA_TYPE.MY_CT;
    }

    private interface Keys
    {
        static final String EULA_TYPE = "eula.type";
    }


}
