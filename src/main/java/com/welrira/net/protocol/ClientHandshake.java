/*
 * Client's opening handshake record of session id, peer type, security level and codec set,
 * convertible to and from a DataChunk. The session id is copied on every set and get, so callers
 * cannot change the stored array through a reference.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class ClientHandshake implements Serializable
{
	public byte[] sessionId;
	public final byte peerType;
	public final byte security;
	public final CodecSet codecs;

	public ClientHandshake(byte peerType, byte security, CodecSet codecs)
	{
		this(null, peerType, security, codecs);
	}

	public ClientHandshake(byte[] sessionId, byte peerType, byte security, CodecSet codecs)
	{
		// Only security 0 or 1 is accepted here; the DataChunk constructor performs no such check.
		if (!((security == 0 || security == 1)))
			throw new IllegalArgumentException("sec:" + security);
		this.setSessionId(sessionId);
		this.peerType = peerType;
		this.security = security;
		this.codecs = codecs;
	}

	public ClientHandshake(DataChunk chunk)
	{
		this.setSessionId(chunk.getByteArray("session"));
		this.peerType = chunk.getByte("peer");
		this.security = chunk.getByte("secure");
		this.codecs = new CodecSet(chunk.getChunk("codecs"));
	}

	public CodecSet getCodecs()
	{
		return this.codecs;
	}

	public byte getPeerType()
	{
		return this.peerType;
	}

	public byte getSecurity()
	{
		return this.security;
	}

	public byte[] getSessionId()
	{
		final byte[] array = this.sessionId;
		byte[] clone = null;

		if (array != null)
		{
			clone = new byte[array.length];
			System.arraycopy(array, 0, clone, 0, array.length);
		}

		// Returns null when no session id is set.
		return clone;
	}

	public void setSessionId(byte[] sessionId)
	{
		if (sessionId != null)
		{
			final byte[] clone = new byte[sessionId.length];
			System.arraycopy(sessionId, 0, clone, 0, sessionId.length);
			sessionId = clone;
		}

		this.sessionId = sessionId;
	}

	/**
	 * Keys must match those read by the DataChunk constructor for a round trip; codecs is put as a
	 * Serializable and read back with getChunk.
	 */
	public DataChunk toDataChunk()
	{
		DataChunk chunk = new DataChunk();
		chunk.put("session", this.sessionId);
		chunk.put("peer", this.peerType);
		chunk.put("secure", this.security);
		chunk.put("codecs", this.codecs);
		return chunk;
	}
}
