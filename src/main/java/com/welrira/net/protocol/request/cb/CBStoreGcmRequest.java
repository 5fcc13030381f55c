/*
 * Packet carrying one required "id"; the constructor rejects null with Objects.requireNonNull
 * after this(), and Keys.IDENTIFIER names the same key.
 */
package com.welrira.net.protocol.request.cb;

import java.util.Objects;

import com.welrira.net.protocol.DataPacket;

public class CBStoreGcmRequest extends DataPacket {

	public CBStoreGcmRequest() {
		super(1114158);
	}

	public CBStoreGcmRequest(String id) {
		this();
		Objects.requireNonNull(id);
		this.storage().put("id", id);
	}

	public String getId() {
		return storage().getString("id");
	}

	//@formatter:off
	public interface Keys {
		String IDENTIFIER = "id";
	}
	//@formatter:on
}
