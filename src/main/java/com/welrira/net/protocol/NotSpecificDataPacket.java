/*
 * Packet type for any identifier passed in, with no packet-specific fields.
 */
package com.welrira.net.protocol;

public class NotSpecificDataPacket extends DataPacket {

	public NotSpecificDataPacket(int packetId) {
		super(packetId);
	}
}
