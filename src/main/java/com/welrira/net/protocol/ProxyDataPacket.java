/*
 * Packet built from an existing header and chunk list, both passed to DataPacket.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunkList;

public class ProxyDataPacket extends DataPacket {
	public ProxyDataPacket(Header header, DataChunkList data) {
		super(header, data);
	}
}
