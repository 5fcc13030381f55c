/*
 * Packet carrying a single identifier string.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class DownloadVoiceRequest extends DataPacket
{
    public DownloadVoiceRequest()
    {
        super(65563);
    }

    public DownloadVoiceRequest(String identifier)
    {
        this();

        // Null is refused up front, so every packet built through this constructor carries an
        // identifier.
        if(identifier == null)
            throw new NullPointerException();

        storage().put(Keys.IDENTIFIER, identifier);
    }

    public String getIdentifier()
    {
        return storage().getString(Keys.IDENTIFIER);
    }

    protected interface Keys
    {
        String IDENTIFIER = "id";
    }


}
