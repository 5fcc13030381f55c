/*
 * Response packet that stores no entries; only its type code distinguishes it.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class AppStoreTransactionsResponse extends DataPacket {
	/**
	 * Creates uninitialized instance.
	 */
	public AppStoreTransactionsResponse() {
		super(131086);
	}
}
