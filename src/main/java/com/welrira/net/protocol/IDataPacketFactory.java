/*
 * Turns a received header and its chunk list into a packet object.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunkList;

public interface IDataPacketFactory
{
	DataPacket create(DataPacket.Header header, DataChunkList body);
}
