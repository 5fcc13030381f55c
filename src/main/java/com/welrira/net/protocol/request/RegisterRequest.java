/*
 * Carries registration data: an identifier, a password, the client configuration and an EULA flag,
 * each under its own key. The class is marked as an UnauthorizedRequest and is deprecated.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;

@Deprecated
public class RegisterRequest extends DataPacket implements UnauthorizedRequest {

	public RegisterRequest(String identifier, String password, ClientConfig config, boolean includeEULA) {
		this();
		final DataChunk storage = this.storage();
		storage.put("id", identifier);
		storage.put("pass", password);
		storage.put("config", config);
		storage.put("eula", includeEULA);
	}

	public RegisterRequest() {
		super(65538);
	}

	@Override
	public ClientConfig getConfig() {
		// A new ClientConfig is built from the stored chunk on each call.
		return new ClientConfig(this.storage().getChunk("config"));
	}

	public String getIdentifier() {
		return this.storage().getString("id");
	}

	public String getPassword() {
		return this.storage().getString("pass");
	}

	public boolean includeEULA() {
		return this.storage().getBoolean("eula");
	}
	
}
