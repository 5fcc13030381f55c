/*
 * Unauthorized packet carrying an email and a ClientConfig; the two-argument constructor calls
 * this() first, so the code is set before both values are stored. getConfig wraps the stored chunk
 * in a new ClientConfig on each call.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;
import com.welrira.net.protocol.request.UnauthorizedRequest;

public class CBResetPasswordRequest extends DataPacket implements UnauthorizedRequest {

	public CBResetPasswordRequest(String email, ClientConfig config) {
		this();
		storage().put("email", email);
		storage().put("config", config);
	}

	public CBResetPasswordRequest() {
		super(1114135);
	}
	
	@Override
	public ClientConfig getConfig() {
		return new ClientConfig(storage().getChunk("config"));
	}
	
	public String getEmail() {
		return storage().getString("email");
	}
}
