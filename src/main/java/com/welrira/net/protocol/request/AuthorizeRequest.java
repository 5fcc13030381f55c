/*
 * Builds the authorization packet, an EnhancedDataPacket marked as UnauthorizedRequest. It holds
 * an identifier, a certificate, a client config, a registration-required flag and an optional
 * connection type. The shorter constructors chain down to the five-argument one, passing null for
 * the trailing options. That constructor stores the first four values unconditionally and stores
 * the connection type only when one is given. The getters decode the stored forms: the config
 * chunk is wrapped in a new ClientConfig, and the connection type is mapped back from its integer
 * code.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.EnhancedDataPacket;
import com.welrira.net.protocol.objects.ClientConfig;
import com.welrira.net.protocol.objects.ClientConnectionType;

public class AuthorizeRequest extends EnhancedDataPacket implements UnauthorizedRequest {

	public AuthorizeRequest(String identifier, String certificate, ClientConfig config)
	{
        this(identifier, certificate, config, null);
	}

	public AuthorizeRequest(String identifier, String certificate, ClientConfig config, Boolean gcmRegistrationRequired)
	{
        this(identifier, certificate, config, gcmRegistrationRequired, null);
	}
    public AuthorizeRequest(String identifier, String certificate, ClientConfig config, Boolean gcmRegistrationRequired, ClientConnectionType connectionType)
    {
        this();
        DataChunk chunk = storage();
        chunk.put(Keys.ID, identifier);
        chunk.put(Keys.CERT, certificate);
        chunk.put(Keys.CONFIG, config);
        // Put even when null; isGoogleRegistrationRequired guards its read with containsKey.
        chunk.put(Keys.GCM_REGISTRATION_REQUIRED, gcmRegistrationRequired);

        // The enum is stored as its integer typeCode, and getClientConnectionType maps that code
        // back with ClientConnectionType.valueOf.
        if(connectionType != null)
            chunk.put(Keys.CONNECTION_TYPE, connectionType.typeCode);
    }

    public AuthorizeRequest()
    {
        super(65539);
    }

    public String getCertificate() {
        return storage().getString(Keys.CERT);
    }

    public ClientConnectionType getClientConnectionType()
    {
        // When the key is absent this returns null rather than a default connection type.
        return storage().containsKey(Keys.CONNECTION_TYPE) ? ClientConnectionType.valueOf(storage().getInt(Keys.CONNECTION_TYPE).intValue()) : null;
    }

    @Override
    public ClientConfig getConfig() {
        return new ClientConfig(storage().getChunk(Keys.CONFIG));
    }

    public String getIdentifier() {
        return storage().getString(Keys.ID);
    }

    public boolean isGoogleRegistrationRequired() {
        // Returns false when the key is absent; otherwise it unboxes the stored Boolean.
        return storage().containsKey(Keys.GCM_REGISTRATION_REQUIRED) ? storage().getBoolean(Keys.GCM_REGISTRATION_REQUIRED) : false;
    }

    protected interface Keys
    {
        static final String CERT = "cert";
        static final String ID = "id";
        static final String CONFIG = "config";
        static final String GCM_REGISTRATION_REQUIRED = "gcm.req";
        static final String CONNECTION_TYPE = "connection.type";
    }
}
