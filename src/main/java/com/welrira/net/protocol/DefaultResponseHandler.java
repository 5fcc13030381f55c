/*
 * Collects a response packet chunk by chunk. When the packet finishes, it builds a typed packet
 * from the saved header and the gathered chunks through the factory and hands that packet to
 * onResponseReceived.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkList;

public abstract class DefaultResponseHandler implements ResponseHandler, Identifiers {
	public final DataChunkList body = new DataChunkList();
	public DataPacket.Header header;
	public final DataPacketFactory factory;
	
	public DefaultResponseHandler() {
		this(DataPacketFactory.getInstance(DataPacket.Header.Versions.CURRENT));
	}
	
	public DefaultResponseHandler(DataPacketFactory factory) {
		this.factory = factory;
	}
	
	@Override
	public void onPacketStarted(DataPacket request, DataPacket.Header packetHeader) {
		// Clearing at each start lets one handler serve many packets; a broken packet calls
		// nothing further, and its chunks stay until the next start clears them.
		this.body.clear();
		this.header = packetHeader;
	}

	@Override
	public void onPacketFinished() {
		this.onResponseReceived(this.factory.create(this.header, this.body));
	}

	@Override
	public void onPacketBroken() {

	}

	@Override
	public void onNextChunk(String chunkId, DataChunk next) {
		this.body.addDataChunk(chunkId, next);
	}

	public abstract void onResponseReceived(DataPacket resp);
}
