/*
 * Packet with no payload; only the number passed to the superclass constructor sets it apart.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class ServicePackagePromptRequest extends DataPacket {

	public ServicePackagePromptRequest() {
		super(65641);
	}
}
