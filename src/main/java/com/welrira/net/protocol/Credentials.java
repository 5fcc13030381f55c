/*
 * Identifier and certificate strings that convert to and from a DataChunk under matching keys.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class Credentials implements Serializable
{
	public final String certificate;
	public final String identifier;

	public Credentials(String identifier, String certificate)
	{
		this.identifier = identifier;
		this.certificate = certificate;
	}

	public Credentials(DataChunk chunk)
	{
        this.identifier = chunk.getString("identifier");
        this.certificate = chunk.getString("certificate");
	}

    /**
     * Returns null for a null wrapper, otherwise reads the wrapped chunk.
     */
    public static Credentials unwrap(DataChunkWrapper credentials)
    {
        return credentials != null ? new Credentials(credentials.getDataChunk()) : null;
    }

	public String getCertificate()
	{
		return this.certificate;
	}

	public String getIdentifier()
	{
		return this.identifier;
	}

	/**
	 * Key names here must match the DataChunk constructor to round-trip.
	 */
	public DataChunk toDataChunk()
	{
		DataChunk chunk = new DataChunk();
		chunk.put("identifier", this.identifier);
		chunk.put("certificate", this.certificate);
		return chunk;
	}
}
