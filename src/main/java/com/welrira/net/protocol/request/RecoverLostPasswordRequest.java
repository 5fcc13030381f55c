/*
 * Carries an identifier, stored under the email key, and the client configuration for password
 * recovery. The class is marked as an UnauthorizedRequest.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;

public class RecoverLostPasswordRequest extends DataPacket implements UnauthorizedRequest {

	public RecoverLostPasswordRequest(String identifier, ClientConfig config) {
		this();
		
		// Both values are required; the check runs after this(), so the packet code is already set
		// but nothing has been stored yet.
		if (identifier == null || config == null)
			throw new NullPointerException();

		final DataChunk storage = this.storage();
		storage.put("email", identifier);
		storage.put("config", config);
	}

	public RecoverLostPasswordRequest() {
		super(65559);
	}
	
	@Override
	public ClientConfig getConfig() {
		return new ClientConfig(this.storage().getChunk("config"));
	}
	
	public String getEmail() {
		return this.storage().getString("email");
	}
	
}
