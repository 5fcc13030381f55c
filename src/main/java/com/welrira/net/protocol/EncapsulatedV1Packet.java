/*
 * Packet with id 2 that carries a one-byte id and a raw byte array in its first chunk under "id"
 * and "data", plus an optional "broken.link" flag.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class EncapsulatedV1Packet extends DataPacket
{
	public EncapsulatedV1Packet()
	{
		super(2);
	}
	
	public EncapsulatedV1Packet(byte id, byte[] packet)
	{
		this();
		DataChunk chunk = storage();
		chunk.put("id", id);
		chunk.put("data", packet);
	}

	public byte getPacketId()
	{
		return storage().getByte("id");
	}
	
	public int getSize()
	{
		return storage().getByteArray("data").length;
	}
	
	public boolean isLinkBroken()
	{
		// An absent flag reads as null and counts as not broken.
		Boolean value = storage().getBoolean("broken.link");
		return value != null && value;
	}
	
	public void setLinkBroken()
	{
		storage().put("broken.link", true);
	}
	
	public InputStream getPacketStream()
	{
		byte[] bytes = storage().getByteArray("data");
		return new ByteArrayInputStream(bytes);
	}
}
