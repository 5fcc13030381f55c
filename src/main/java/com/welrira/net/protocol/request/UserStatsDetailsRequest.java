/*
 * Packet carrying one integer "type"; getType unboxes the stored value, so it expects the key to
 * have been written.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class UserStatsDetailsRequest extends DataPacket {

	public UserStatsDetailsRequest() {
		super(65601);
	}

	public UserStatsDetailsRequest(int type) {
		this();
		storage().put("type", type);
	}
	
	public int getType() {
		return storage().getInt("type");
	}
}
