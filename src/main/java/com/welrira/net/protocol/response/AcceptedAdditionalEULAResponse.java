/*
 * Response packet with no fields, identified only by its type code.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class AcceptedAdditionalEULAResponse extends DataPacket {
	public AcceptedAdditionalEULAResponse() {
		super(131129);
	}
}
