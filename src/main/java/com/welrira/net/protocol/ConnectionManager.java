/*
 * Connection manager that opens a channel through a ChannelFactory and negotiates protocol version
 * 3 on it with one shared negotiator. Both constructors build the same handshake with peer type 0;
 * the shorter one defaults the read timeout to 30000.
 */
package com.welrira.net.protocol;

import java.io.IOException;

public class ConnectionManager extends AbstractConnectionManager implements Identifiers
{
    public final ClientProtocolNegotiator negotiator;
    public final ChannelFactory channelFactory;

    public final int timeout;

    public ConnectionManager(ChannelFactory channelFactory, ServerAddress[] addresses, boolean secure, boolean nocompression)
	{
        super(addresses);
		this.channelFactory = channelFactory;
		this.negotiator = new ClientProtocolNegotiator(3,
			new ClientHandshake((byte) 0, ChannelOptionsFactory.getEncryption(secure), ChannelOptionsFactory.getCodecs(nocompression)),
            DataPacketFactory.getInstance(3));
        this.timeout = 30000;
	}

	/**
	 * Failure hooks only print the stack trace; the caller still closes and rethrows.
	 */
	public void onFailure(IChannel channel, IOException e)
	{
        e.printStackTrace();
	}

	public void onFailure(IChannel channel, NegotiationException e)
	{
        e.printStackTrace();
	}

	public ConnectionManager(ChannelFactory channelFactory, ServerAddress[] addresses, boolean secure, boolean nocompression, int timeout)
	{
        super(addresses);
		this.channelFactory = channelFactory;
		this.negotiator = new ClientProtocolNegotiator(3,
			new ClientHandshake((byte) 0, ChannelOptionsFactory.getEncryption(secure), ChannelOptionsFactory.getCodecs(nocompression)),
            DataPacketFactory.getInstance(3));
		this.timeout = timeout;
	}

	public DataPacketExchanger connect(ServerAddress address) throws IOException
	{
        // 5000 is the connect timeout; this.timeout is the read timeout.
        IChannel channel = this.channelFactory.open(address, 5000, this.timeout);

		// Any negotiation failure closes the channel; a NegotiationException is wrapped in
		// IOException so the base connect() counts it as a failed address and rotates.
		try
		{
			return this.negotiator.negotiate(channel);
		}
		catch (IOException e)
		{
			this.onFailure(channel, e);
            channel.close();
			throw e;
		}
		catch (NegotiationException e)
		{
			this.onFailure(channel, e);
            channel.close();
			throw new IOException(e);
		}
	}
}
