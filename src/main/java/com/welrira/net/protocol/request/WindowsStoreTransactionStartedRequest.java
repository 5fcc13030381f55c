/*
 * Packet carrying one product identifier under "productId", written by the one-argument
 * constructor and read back by getProductId.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class WindowsStoreTransactionStartedRequest extends DataPacket {

	public WindowsStoreTransactionStartedRequest() {
		super(65556);
	}

	public WindowsStoreTransactionStartedRequest(String productId) {
		this();
		storage().put("productId", productId);
	}
	
	public String getProductId() {
		return storage().getString("productId");
	}
}
