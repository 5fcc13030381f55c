/*
 * Performs the client side of connection setup: sends the version byte and handshake, reads the
 * server reply, optionally switches to an encrypted channel, and returns a packet exchanger
 * configured with the handshake's codecs. The handshake is updated with the server's session id,
 * so later negotiations through the same instance send that id.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunkSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ClientProtocolNegotiator implements ProtocolNegotiator
{
	public final ClientHandshake handshake;
	public final IDataPacketFactory packetFactory;
	public final int protocolVersion;

	public ClientProtocolNegotiator(int protocolVersion, ClientHandshake handshake, IDataPacketFactory packetFactory)
	{
		this.protocolVersion = protocolVersion;
		this.handshake = handshake;
        this.packetFactory = packetFactory;
    }

	public DataPacketExchanger negotiate(IChannel channel) throws NegotiationException, IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// write(int) emits only the low byte, so the protocol version must fit in 8 bits.
		out.write(this.protocolVersion);

		DataChunkSerializer serializer = new DataChunkSerializer(out);
		serializer.write(this.handshake.toDataChunk());

		{
			OutputStream output = channel.prepareOutput();
			output.write(out.toByteArray());
			output.flush();
			channel.sync();
		}

		DataChunkExchanger exchanger = new DataChunkExchanger(channel);

		ServerHandshake reply = new ServerHandshake(exchanger.receive());

		// Without a session id in the reply, no key exchange runs and the plain channel is used
		// whatever the security level.
		if (reply.getSessionId() != null)
		{
			handshake.setSessionId(reply.getSessionId());

			byte security = this.handshake.getSecurity();
			switch (security)
			{
				case 0:
					break;

				case 1:
				{
					// The client key goes out wrapped with the server's RSA public key; the merged
					// key then secures all later traffic.
					SecretKey key = SecurityUtils.generateAESKey();
					exchanger.send(SecurityUtils.encryptKey(SecurityUtils.decodePublicKey(reply.getRsaPublicKey()), key));
					// the server's key part arrives over a channel secured with the client key
					IChannel keyChannel = SecurityUtils.createSecureChannel(channel, key);
					SecretKey remoteKey = new SecretKey(new DataChunkExchanger(keyChannel).receive());
					key = SecretKey.merge(remoteKey, key);
					channel = SecurityUtils.createSecureChannel(channel, key);
					break;
				}

				default:
					throw new IllegalStateException("" + this.handshake.getSecurity());
			}
		}

        ChannelDataPacketExchanger packetExchanger = new ChannelDataPacketExchanger(channel, this.packetFactory);
		CodecSet codecs = this.handshake.getCodecs();
		// Incoming packets are decoded per the decompression schemes, outgoing ones per the
		// compression schemes.
		packetExchanger.setReaderFactory(new ClientCodecSelector(codecs.getDecompressionSchemes()));
		packetExchanger.setWriterFactory(new ClientCodecSelector(codecs.getCompressionSchemes()));

		return packetExchanger;
	}
}
