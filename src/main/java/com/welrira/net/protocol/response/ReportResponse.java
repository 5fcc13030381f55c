/*
 * Response carrying an optional text message; the int constructor lets other packet types reuse
 * the same message key and getter.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class ReportResponse extends DataPacket {
	public ReportResponse(String message) {
		this();
		DataChunk data = storage();
		data.put(ReportResponse.Keys.MESSAGE, message);
	}

	public ReportResponse() {
		super(131085);
	}

	public ReportResponse(int packetType) {
		super(packetType);
	}

	public String getMessage() {
		return storage().getString(ReportResponse.Keys.MESSAGE);
	}

	/**
	 * Holds the key shared by the constructor and getMessage, so both use one spelling.
	 */
	public interface Keys {
		String MESSAGE = "message";
	}
}
