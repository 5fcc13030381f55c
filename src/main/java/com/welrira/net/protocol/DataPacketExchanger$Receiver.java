package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;

public interface DataPacketExchanger$Receiver {
	/**
	 * Called once with the header, then once per chunk, then finished or broken.
	 */
	void onPacketStarted(DataPacket$Header packetHeader);
	void onNextChunk(String chunkId, DataChunk data);
	void onPacketFinished();
	void onPacketBroken();
}
