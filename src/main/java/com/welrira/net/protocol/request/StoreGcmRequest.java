/*
 * Packet that registers a push notification id with an optional integer type taken from the Types
 * constants. The id is required: a null id throws NullPointerException before anything is stored.
 * A null type is stored as null.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class StoreGcmRequest extends DataPacket {

	public StoreGcmRequest() {
		super(65582);
	}

	public StoreGcmRequest(String gcmId) {
		this(gcmId, null);
	}

	public StoreGcmRequest(String gcmId, Integer type) {
		this();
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
		// A missing type reads as 0, which is the first constant in StoreGcmRequest.Types.
		return i != null ? i : 0;
	}

	public interface Types {
		public static final int GOOGLE_CLOUD_MESSAGING = 0;
		public static final int FIREBASE_CLOUD_MESSAGING = 1;
		public static final int FIREBASE_CLOUD_MESSAGING_DATA_ONLY = 2;
	}

	public interface Keys {
		public static final String IDENTIFIER = "id";
		public static final String TYPE = "type";
	}
}
