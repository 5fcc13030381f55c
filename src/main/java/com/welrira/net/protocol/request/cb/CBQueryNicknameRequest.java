/*
 * Packet with a required email and an optional nickname. Both constructors call
 * Objects.requireNonNull on the email after this(), so a null email throws NullPointerException
 * before anything is stored. The nickname is stored without a check.
 */
package com.welrira.net.protocol.request.cb;

import java.util.Objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class CBQueryNicknameRequest extends DataPacket {

	public CBQueryNicknameRequest() {
		super(1114152);
	}

	public CBQueryNicknameRequest(String email) {
		this();
		Objects.requireNonNull(email);
		storage().put("email", email);
	}

	public CBQueryNicknameRequest(String email, String nickname) {
		this();
		Objects.requireNonNull(email);
		DataChunk chunk = storage();
		chunk.put("email", email);
		chunk.put("nickname", nickname);
	}

	public String getEmail() {
		return storage().getString("email");
	}

	public String getNickname() {
		return storage().getString("nickname");
	}
}
