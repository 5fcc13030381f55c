/*
 * Packet carrying a single "id" string. toString builds its text by passing a label, getId() and a
 * closing bracket to BundleHelper.concat.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.net.protocol.DataPacket;

import unnamed.BundleHelper;

public class CBSetFacebookIdentifierRequest extends DataPacket {

	public CBSetFacebookIdentifierRequest(String id) {
		this();
		storage().put("id", id);
	}

	public CBSetFacebookIdentifierRequest() {
		super(1114153);
	}
	
	public String getId() {
		return storage().getString("id");
	}

	@Override
	public String toString() {
		return BundleHelper.concat("SetFacebookIdentifierRequest [getId()=", getId(), "]");
	}
}
