/*
 * Packet that stores one identifier string under the key id and reads it back unchanged.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

import unnamed.BundleHelper;

public class SetFacebookIdentifierRequest extends DataPacket {

	public SetFacebookIdentifierRequest(String id) {
		this();
		storage().put("id", id);
	}

	public SetFacebookIdentifierRequest() {
		super(65577);
	}

	public String getId() {
		return storage().getString("id");
	}

	/**
	 * Puts the stored id into the text, passing it with the surrounding pieces to
	 * BundleHelper.concat.
	 */
	@Override
	public String toString() {
		return BundleHelper.concat("SetFacebookIdentifierRequest [getId()=", getId(), "]");
	}
	
	
}
