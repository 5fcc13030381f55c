/*
 * Deprecated registration reply holding a certificate, EULA text, a URL and a welcome message in
 * packet storage under short keys.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

@Deprecated
public class RegisterResponse extends DataPacket {
	public RegisterResponse() {
		super(131074);
	}

	public RegisterResponse(String certificate, String eula, String xcgUrl, String welcomeMessage) {
		this();
		// The certificate is the only required field; the other three may be null and are stored
		// as given.
		if (certificate == null) {
			throw new NullPointerException();
		}
		DataChunk data = storage();
		data.put("cert", certificate);
		data.put("eula", eula);
		data.put("xcg.url", xcgUrl);
		data.put("welcome.msg", welcomeMessage);
	}

	public String getCertificate() {
		return storage().getString("cert");
	}

	public String getEULA() {
		return storage().getString("eula");
	}

	public String getWelcomeMessage() {
		return storage().getString("welcome.msg");
	}

	public String getXcgURL() {
		return storage().getString("xcg.url");
	}
}
