/*
 * Carries the client configuration for an OAuth handshake and is marked as an UnauthorizedRequest.
 * getConfig builds a new ClientConfig from the stored chunk on each call.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;

public class PlayOAuthHandShakeRequest extends DataPacket implements UnauthorizedRequest {

	public PlayOAuthHandShakeRequest() {
		super(65600);
		
	}

	public PlayOAuthHandShakeRequest(final ClientConfig config) {
		// Delegates with a null access token.
		this(config, null);
	}

	public PlayOAuthHandShakeRequest(final ClientConfig config, final String accessToken) {
		this();
		DataChunk chunk = this.storage();
		chunk.put("client.config", config);
	}

	@Override
	public ClientConfig getConfig() {
		return new ClientConfig(this.storage().getChunk("client.config"));
	}

}
