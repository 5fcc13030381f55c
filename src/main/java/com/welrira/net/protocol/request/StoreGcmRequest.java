package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

/**
 * Registers a push token. The id is mandatory, and the type defaults to 0 when null.
 */
public class StoreGcmRequest extends DataPacket {

	public StoreGcmRequest() {
		super(65582);
	}

	public StoreGcmRequest(String gcmId) {
		this(gcmId, null);
	}

	public StoreGcmRequest(String gcmId, Integer type) {
		this();
		// Fails fast on a missing id, before the packet is filled.
		if (gcmId == null) {
			throw new NullPointerException();
		}
		DataChunk chunk = storage();
		chunk.put("id", gcmId);
		chunk.put("type", type);
	}

	public String getId() {
		return storage().getString("id");
	}

	/**
	 * @return Push notification type.
	 */
	public int getType() {
		Integer i = storage().getInt("type");
		// A missing type reads as 0, which is the first constant in StoreGcmRequest$Types.
		return i != null ? i : 0;
	}
}
