/*
 * Server address paired with extra header name and value pairs.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.ServerAddress;

import java.util.HashMap;
import java.util.Map;

public class ServerAddressWithHeaders extends ServerAddress {

	public final HashMap headers;

	public ServerAddressWithHeaders(String address, Map<String, String> headers) {
		super(address);
		// Headers are copied here and again in getHeaders, so later changes to the caller's map or
		// to a returned map do not reach this object.
		this.headers = new HashMap();
		this.headers.putAll(headers);
	}

	public Map<String, String> getHeaders() {
		return new HashMap(headers);
	}
}
