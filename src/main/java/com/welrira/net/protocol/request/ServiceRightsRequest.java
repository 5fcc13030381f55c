/*
 * Packet that carries one integer identifier under the key id, stored by the int constructor and
 * read back by getIdentifier.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class ServiceRightsRequest extends DataPacket {

	public ServiceRightsRequest() {
		super(65566);
	}

	public ServiceRightsRequest(int id) {
		this();
		storage().put("id", id);
	}

	public int getIdentifier() {
		return storage().getInt("id");
	}
}
