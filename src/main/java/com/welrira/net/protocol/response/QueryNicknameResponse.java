/*
 * Returns a suggested nickname and alternative proposals, stored under two keys and read back by
 * the matching getters.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class QueryNicknameResponse extends DataPacket {
	public QueryNicknameResponse() {
		super(131112);
	}

	public QueryNicknameResponse(String bestNick, String[] otherProposals) {
		this();
		DataChunk data = storage();
		data.put("nickname", bestNick);
		data.put("proposals", otherProposals);
	}

	public String getNickname() {
		return storage().getString("nickname");
	}

	public String[] getProposals() {
		return storage().getStringArray("proposals");
	}
}
