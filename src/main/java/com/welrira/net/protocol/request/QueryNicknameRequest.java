/*
 * Carries an email and, optionally, a nickname. The one-argument constructor leaves the nickname
 * key unwritten, so in that case getNickname reads a key that was never set.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class QueryNicknameRequest extends DataPacket {

	public QueryNicknameRequest() {
		super(65576);
	}
	
	public QueryNicknameRequest(String email) {
		this();
		storage().put("email", email);
	}
	
	public QueryNicknameRequest(String email, String nickname) {
		this();
		final DataChunk storage = this.storage();
		storage.put("email", email);
		storage.put("nickname", nickname);
	}

	public String getEmail() {
		return this.storage().getString("email");
	}

	public String getNickname() {
		return this.storage().getString("nickname");
	}

}
