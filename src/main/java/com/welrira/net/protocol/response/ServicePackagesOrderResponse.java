/*
 * Reply to a service package order: a message and, in the two-argument form, a P24Token.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.P24Token;

public class ServicePackagesOrderResponse extends DataPacket {
	public ServicePackagesOrderResponse() {
		super(131123);
	}
	
	public ServicePackagesOrderResponse(String message) {
		this();
		storage().put("message", message);
	}

	public ServicePackagesOrderResponse(String message, P24Token p24Token) {
		this();
		storage().put("message", message);
		storage().put("p24-token", p24Token);
	}
	
	public String getMessage() {
		return storage().getString("message");
	}

	public P24Token getP24Token() {
		DataChunk tokenDataChunk = storage().getChunk("p24-token");
		// An absent token chunk gives null; otherwise a new P24Token wraps the stored chunk.
		return tokenDataChunk == null ? null : new P24Token(tokenDataChunk);
	}
}
