/*
 * Response with no data of its own; its packet type code marks it.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class StoreGcmResponse extends DataPacket {
	public StoreGcmResponse() {
		super(131118);
	}
}
