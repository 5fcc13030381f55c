/*
 * Carries one integer under "token.type", written from the constructor's locationType argument;
 * getTokenType returns it boxed, so an unset value can come back as null.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class UserRightsCheckedEncodeSharingTokenRequest extends DataPacket {

	public UserRightsCheckedEncodeSharingTokenRequest() {
		super(65635);
	}

	public UserRightsCheckedEncodeSharingTokenRequest(int locationType) {
		this();
		this.storage().put("token.type", locationType);
	}

	public Integer getTokenType() {
		return this.storage().getInt("token.type");
	}
}
