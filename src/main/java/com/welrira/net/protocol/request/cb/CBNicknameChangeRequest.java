/*
 * Packet carrying one string, the requested nickname, under "new.nickname"; getNewNickname reads
 * the same key back.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.net.protocol.DataPacket;

public class CBNicknameChangeRequest extends DataPacket {

	public CBNicknameChangeRequest() {
		super(1114143);
	}

	public CBNicknameChangeRequest(String newNickname) {
		this();
		storage().put("new.nickname", newNickname);
	}

	public String getNewNickname() {
		return storage().getString("new.nickname");
	}
}
