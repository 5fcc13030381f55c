/*
 * Request packet for sending a registration token that needs no prior authorisation. It stores a
 * client configuration under client.config and an email address under email.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;

public class SendRegistrationTokenRequest extends DataPacket implements UnauthorizedRequest {

	public SendRegistrationTokenRequest() {
		super(65607);
	}

	public SendRegistrationTokenRequest(ClientConfig clientConfig, String email){
		this();

		DataChunk chunk = storage();
		chunk.put("client.config", clientConfig);
		chunk.put("email", email);
	}

	/**
	 * Builds a new ClientConfig from the stored chunk on each call.
	 */
	@Override
	public ClientConfig getConfig() {
		return new ClientConfig(storage().getChunk("client.config"));
	}

	public String getEmail() {
		return storage().getString("email");
	}
}
