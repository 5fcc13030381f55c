package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

/**
 * Sent when server accepted user's EULA agreement.
 */
public class AcceptedEULAResponse extends DataPacket {
	/**
	 * Creates uninitialized instance.
	 */
	public AcceptedEULAResponse() {
		// No payload; the packet type alone signals acceptance.
		super(131110);
	}
}
