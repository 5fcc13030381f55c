/*
 * Packet, marked UnauthorizedRequest, that carries a client config plus at most one extra value:
 * nothing, an accepted flag or a user email, depending on which constructor is called. Each
 * constructor writes the config and its own extra key, so only that key's getter finds a value.
 * getConfig wraps the stored chunk in a new ClientConfig.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;

/**
 * Asks the server to send the EULA URL back.
 */

public class GetEULAUrlRequest extends DataPacket implements UnauthorizedRequest {

    public GetEULAUrlRequest()
    {
        super(65573);
    }

	public GetEULAUrlRequest(ClientConfig config) {
		this();

        storage().put(Keys.CONFIG, config);
	}

    /**
     * A literal null as the second argument is ambiguous between the Boolean and String overloads,
     * so a caller must cast it.
     */
    public GetEULAUrlRequest(ClientConfig config, Boolean accepted) {
		this();

        DataChunk chunk = storage();
        chunk.put(Keys.CONFIG, config);
        chunk.put(Keys.ACCEPTED_EULA,accepted);
	}

    public GetEULAUrlRequest(ClientConfig config, String email) {
		this();

        DataChunk chunk = storage();
        chunk.put(Keys.CONFIG, config);
        chunk.put(Keys.USER_EMAIL,email);
	}

    public Boolean acceptedEULA()  {
        return storage().getBoolean(Keys.ACCEPTED_EULA);
    }

    @Override
    public ClientConfig getConfig() {
        return new ClientConfig(storage().getChunk(Keys.CONFIG));
    }

    public String userEmail()  {
        return storage().getString(Keys.USER_EMAIL);
    }


    protected interface Keys
    {
        String USER_EMAIL = "email";
        String ACCEPTED_EULA = "accepted";
        String CONFIG = "config";
    }
}
