/*
 * Reply to a registration token request, carrying one optional text message stored under the
 * message key and read back by getMessage.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class SendRegistrationTokenResponse extends DataPacket {
	public SendRegistrationTokenResponse() {
		super(131143);
	}

	public SendRegistrationTokenResponse(String message) {
		this();
		DataChunk data = storage();
		data.put("message", message);
	}

	public String getMessage() {
		return storage().getString("message");
	}
}
