/*
 * Response with no fields; its packet type code alone marks it.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class ServiceRightsResponse extends DataPacket {
	public ServiceRightsResponse() {
		super(131102);
	}
}
