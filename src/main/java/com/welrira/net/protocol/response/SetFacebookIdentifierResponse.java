/*
 * Response with no payload; the packet type code identifies it.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class SetFacebookIdentifierResponse extends DataPacket {
	public SetFacebookIdentifierResponse() {
		super(131113);
	}
}
