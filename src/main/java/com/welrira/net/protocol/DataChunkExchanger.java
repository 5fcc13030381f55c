/*
 * Sends and receives single DataChunks over a channel, used during the handshake before packet
 * exchange is set up.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkDeserializer;
import com.welrira.model.storage.DataChunkSerializer;
import com.welrira.model.storage.JSONDeserializer.JSONSyntaxException;
import com.welrira.utils.StringPool;

import java.io.EOFException;
import java.io.IOException;
import java.io.UTFDataFormatException;

public class DataChunkExchanger
{
	public final IChannel channel;

	public DataChunkExchanger(IChannel channel)
	{
		this.channel = channel;
	}

	public DataChunk receive() throws JSONSyntaxException, EOFException, UTFDataFormatException
	{
		// A new deserializer wraps the channel input on each call and reads one chunk.
		DataChunkDeserializer deserializer = new DataChunkDeserializer(this.channel.prepareInput(), StringPool.getInstance());
		return deserializer.readChunk();
	}

	public void send(Serializable serializable) throws IOException
	{
		IChannel ch = this.channel;
		DataChunkSerializer serializer = new DataChunkSerializer(ch.prepareOutput());
		serializer.write(serializable.toDataChunk());
		// Flush then sync so the chunk leaves before the caller waits for a reply.
		serializer.flush();
		ch.sync();
	}
}
