/*
 * Payload-free response; only its packet type code identifies it.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class RecoverLostPasswordResponse extends DataPacket {
	public RecoverLostPasswordResponse() {
		super(131095);
	}
}
