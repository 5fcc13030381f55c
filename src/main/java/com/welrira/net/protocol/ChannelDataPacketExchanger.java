/*
 * Sends and receives data packets over one channel, compressing outgoing packets and decoding
 * incoming ones with a decompressor chosen per packet from the header's algorithm id.
 * setReaderFactory and setWriterFactory must both run before receiving or sending, since
 * codecFactory and compressor start null. An optional filter can veto sends, and the send time is
 * kept so the receive log can show time elapsed since the last send.
 */
package com.welrira.net.protocol;

import com.welrira.logging.Logger;
import com.welrira.model.storage.DataChunkDeserializer;
import com.welrira.model.storage.JSONDeserializer.JSONSyntaxException;
import com.welrira.net.IPacketsFilter;
import com.welrira.net.protocol.DataPacket.Header;
import com.welrira.utils.StringPool;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

import unnamed.AdTimingStore;
import unnamed.PacketCollector;

public class ChannelDataPacketExchanger implements DataPacketExchanger
{
	public final IChannel channel;
    public final IDataPacketFactory packetFactory;
	public ICodecFactory codecFactory;
	public ICompressor compressor;

    // for statistics purposes
    public long lastSendTime;

	public ChannelDataPacketExchanger(IChannel channel, int protocolVersion)
	{
		this(channel, DataPacketFactory.getInstance(protocolVersion));
	}

	public ChannelDataPacketExchanger(IChannel channel, IDataPacketFactory packetFactory)
	{
		this.channel = channel;
        this.packetFactory = packetFactory;
    }

	public IPacketsFilter packetsFilter;

	public synchronized void setPacketsFilter(IPacketsFilter packetsFilter)
	{
		this.packetsFilter = packetsFilter;
	}

	/**
	 * Collects one packet through a PacketCollector and builds it with the packet factory; returns
	 * null when no header could be read.
	 */
	public DataPacket receivePacket() throws JSONSyntaxException, EOFException, UTFDataFormatException
	{
		PacketCollector messageCollector = new PacketCollector(this, 0);
		if (receivePacket(messageCollector))
			return packetFactory.create(messageCollector.header, messageCollector.chunks);
		else
			return null;
	}

	public boolean receivePacket(Receiver receiver) throws JSONSyntaxException, EOFException, UTFDataFormatException
	{
		final IChannel channel = this.channel;
		final InputStream in = channel.prepareInput();

		final Header header = Header.fromStream(in);
		// No header means no packet; false is returned before any receiver callback.
		if (header == null)
			return false;
		final IDecompressor decompressor = this.codecFactory.getDecompressor(header.getCompressionAlgorithm());
		// An unsupported algorithm id is reported as EOFException with the id as its message.
		if (decompressor == null)
			throw new EOFException("" + header.getCompressionAlgorithm());
		final DataChunkDeserializer deserializer = new DataChunkDeserializer(new BufferedInputStream(decompressor
			.initialize(in)), StringPool.getInstance());

		receiver.onPacketStarted(header);
		try {
			deserializer.readObject(new AdTimingStore(this, receiver, 3));
		} catch (IOException ex) {
			receiver.onPacketBroken();
			throw ex;
		}
		receiver.onPacketFinished();

        Logger.d("NET.connection.L1", "Packet received: %s %s channel=%s, time: %.3f", IdentifiersHelper.getPacketName(header), header, channel, (System.currentTimeMillis()-lastSendTime)/1000f);

		// Runs only after a fully read packet; a failed read skips it.
		decompressor.sync();

		return true;
	}

	public void close()
	{
		this.channel.close();
        // Guarded because codecFactory stays null until setReaderFactory is called.
        if (this.codecFactory != null)
		    this.codecFactory.close();
	}

	public void sendPacket(DataPacket packet) throws IOException
	{
		Logger.d("NET.connection.L1", "Sending packet: %s %s %s", IdentifiersHelper.getPacketName(packet), packet.header, Thread.currentThread());

        this.lastSendTime = System.currentTimeMillis();
		IPacketsFilter filter;

		synchronized (this)
		{
			filter = this.packetsFilter;
		}

		// A rejecting filter throws before anything reaches the channel; the filter is read under
		// the lock so a concurrent setPacketsFilter is seen.
		if (filter != null && !filter.accept(packet))
			throw new IOException();

		IChannel channel = this.channel;
		OutputStream out = channel.prepareOutput();
		this.compressor.writePacket(packet, out);
		out.flush();
		channel.sync();
	}

	public void setReaderFactory(ICodecFactory factory)
	{
		this.codecFactory = factory;
	}

	public void setWriterFactory(ICodecFactory factory)
	{
		// Only the chosen compressor is kept, not the factory.
		this.compressor = factory.getCompressor();
	}
}
