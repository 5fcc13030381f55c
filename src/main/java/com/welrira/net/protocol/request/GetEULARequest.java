/*
 * Packet, marked UnauthorizedRequest, that carries a client config and an optional identifier. The
 * one-argument constructor passes null for the identifier, and the identifier key is written only
 * when it is non-null. getConfig wraps the stored chunk in a new ClientConfig on each call.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;

public class GetEULARequest extends DataPacket implements UnauthorizedRequest {

    public GetEULARequest()
    {
        super(65551);
    }

    public GetEULARequest(ClientConfig config)
    {
        this(config, null);
    }

    public GetEULARequest(ClientConfig config, String identifier)
    {
        this();

        DataChunk chunk = storage();
        chunk.put(Keys.CONFIG, config);

        if(identifier != null)
            chunk.put(Keys.IDENTIFIER, identifier);
    }

    @Override
    public ClientConfig getConfig()
    {
        return new ClientConfig(storage().getChunk(Keys.CONFIG));
    }

    public String getIdentifier()
    {
        return storage().getString(Keys.IDENTIFIER);
    }

    protected interface Keys
    {
        String CONFIG = "config";
        String IDENTIFIER = "identifier";
    }
}
