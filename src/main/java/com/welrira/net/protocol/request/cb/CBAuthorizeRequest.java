/*
 * Packet sent as an UnauthorizedRequest, carrying an identifier, a certificate fingerprint and a
 * ClientConfig. The config goes in as an object, and getConfig returns the "config" chunk wrapped
 * in a fresh ClientConfig on each call. getCertificate returns the fingerprint string.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;
import com.welrira.net.protocol.request.UnauthorizedRequest;

public class CBAuthorizeRequest extends DataPacket implements UnauthorizedRequest {

	public CBAuthorizeRequest() {
		super(1114115);
	}

	public CBAuthorizeRequest(String identifier, String certificateFingerprint, ClientConfig config) {
		this();
		DataChunk chunk = storage();
		chunk.put("id", identifier);
		chunk.put("cert", certificateFingerprint);
		chunk.put("config", config);
	}

	public String getCertificate() {
		return storage().getString("cert");
	}

	@Override
	public ClientConfig getConfig() {
		return new ClientConfig(storage().getChunk("config"));
	}

	public String getIdentifier() {
		return storage().getString("id");
	}
}
