/*
 * Packet with a "variant" string and an optional integer "type". The one-argument constructor
 * passes a null type, and getType keeps the boxed Integer so that absence stays visible to the
 * caller.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class UserStatsRequest extends DataPacket {

	public UserStatsRequest() {
		super(65568);
	}

	public UserStatsRequest(String variant) {
		this(variant, null);
	}

	public UserStatsRequest(String variant, Integer type) {
		this();
		DataChunk chunk = storage();
		chunk.put("variant", variant);
		chunk.put("type", type);
	}

	public Integer getType() {
		return storage().getInt("type");
	}

	public String getVariant() {
		return storage().getString("variant");
	}
}
