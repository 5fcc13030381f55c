/*
 * Carries the client configuration, an msisdn and a user string for an SSO token request. The
 * class is marked as an UnauthorizedRequest.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;

public class WelriRaSSOTokenRequest extends DataPacket implements UnauthorizedRequest {
	public WelriRaSSOTokenRequest() {
		super(65649);
	}

	public WelriRaSSOTokenRequest(ClientConfig config, final String msisdn, final String user) {
		// This constructor calls super directly rather than this(), repeating the packet code, so
		// both constructors must keep the same value.
		super(65649);

		final DataChunk storage = this.storage();
		storage.put("config", config);
		storage.put("msisdn", msisdn);
		storage.put("user", user);
	}

	@Override
	public ClientConfig getConfig() {
		return new ClientConfig(this.storage().getChunk("config"));
	}

	public String getMsisdn() {
		return this.storage().getString("msisdn");
	}

	public String getUser() {
		return this.storage().getString("user");
	}

}
