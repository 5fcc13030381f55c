/*
 * Carries an integer type and a string variant for a publish request; both are stored under their
 * own keys and returned unchanged by the getters.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class PublishOnFacebookRequest extends DataPacket {

	public PublishOnFacebookRequest() {
		super(65578);
	}
	
	public PublishOnFacebookRequest(final int type, final String variant) {
		this();
		final DataChunk storage = this.storage();
		storage.put("type", type);
		storage.put("variant", variant);
	}
	
	public int getType() {
		return this.storage().getInt("type");
	}

	public String getVariant() {
		return this.storage().getString("variant");
	}

}
