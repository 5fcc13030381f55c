/*
 * Packet that carries one service code string under the key code, set by the one-argument
 * constructor and read by getServiceCode.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class ServiceCodeEntryRequest extends DataPacket {

	public ServiceCodeEntryRequest(String code) {
		this();
		storage().put("code", code);
	}

	public ServiceCodeEntryRequest() {
		super(65548);
	}

	public String getServiceCode() {
		return storage().getString("code");
	}
}
