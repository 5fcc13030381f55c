/*
 * Packet holding one integer "type", stored from the codingCamelXYZType argument and unboxed again
 * by getType.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.net.protocol.DataPacket;

public class CBPublishOnFacebookRequest extends DataPacket {

	public CBPublishOnFacebookRequest() {
		super(1114154);
	}

	public CBPublishOnFacebookRequest(int codingCamelXYZType) {
		this();
		storage().put("type", codingCamelXYZType);
	}

	public int getType() {
		return storage().getInt("type");
	}

}
