/*
 * Builds typed packets by looking up a header's version and id among registered prototype packets
 * and creating a fresh instance of the matching class. Unknown ids fall back to
 * NotSpecificDataPacket, and the received body is then copied into the new packet.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.request.AuthorizeRequest;
import com.welrira.net.protocol.request.ServicePackagesOrderRequest;
import com.welrira.net.protocol.request.UserCreationRequest;
import com.welrira.net.protocol.response.ErrorResponse;

import java.util.HashMap;

import unnamed.PacketKey;

public class ForwardingDataPacketFatory implements IDataPacketFactory
{
	static public final DataPacket[] prototypes =
	{
		new KeepAlive(), new EncapsulatedV1Packet(),
		new ErrorResponse(),
		new UserCreationRequest(),
		new AuthorizeRequest(),
		new ServicePackagesOrderRequest()
	};
	
	/**
	 * Declared after prototypes, so the array already exists when this instance registers it.
	 */
	static final public ForwardingDataPacketFatory INSTANCE = new ForwardingDataPacketFatory();
	public final HashMap packetTypes;
	
	public ForwardingDataPacketFatory()
	{
		packetTypes = new HashMap();
		for (DataPacket packet : prototypes)
		{
			PacketKey key = new PacketKey(packet.header.getVersion(), packet.header.getPacketId());
			// Two prototypes with the same version and id fail construction.
			if (packetTypes.containsKey(key))
				throw new RuntimeException("Duplicate packet: " + packet);
			packetTypes.put(key, packet);
		}
	}

	@Override
	public DataPacket create(DataPacket.Header header, DataChunkList body)
	{
		PacketKey key = new PacketKey(header.getVersion(), header.getPacketId());
		
		DataPacket packet;
		if (packetTypes.containsKey(key))
		{
			Class<? extends DataPacket> packetType = ((DataPacket) packetTypes.get(key)).getClass();
			try
			{
				// Each prototype class needs a no-argument constructor; the new packet's header
				// comes from that constructor, not from the incoming header.
				packet = packetType.newInstance();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.toString());
			}
		}
		else
		{
			packet = new NotSpecificDataPacket(header.getPacketId());
		}
		
		packet.setBody(body);
		
		return packet;
	}
}
