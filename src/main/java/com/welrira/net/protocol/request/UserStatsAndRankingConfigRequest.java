/*
 * Packet with a single "variant" string, set by the one-argument constructor after this() fixes
 * the code passed to DataPacket.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class UserStatsAndRankingConfigRequest extends DataPacket {

	public UserStatsAndRankingConfigRequest() {
		super(65581);
	}

	public UserStatsAndRankingConfigRequest(String variant) {
		this();
		storage().put("variant", variant);
	}
	
	public String getVariant() {
		return storage().getString("variant");
	}
}
