/*
 * Response packet that stores a raw image byte array under "image"; getImage returns it.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

/**
 * Stores the serialized image inside.
 */
@Deprecated
public class CouponResponse extends DataPacket {
	/**
	 * Creates uninitialized instance.
	 */
	public CouponResponse() {
		super(131101);
	}

	public CouponResponse(byte[] imageData) {
		this();
		// The array is passed to put as received.
		storage().put("image", imageData);
	}

	public byte[] getImage() {
		return storage().getByteArray("image");
	}
}
