/*
 * Carries a market JSON string and a save-context flag as a data packet. It stores both under
 * fixed keys in the packet's storage chunk and reads them back by the same keys.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class GooglePlayTransactionsRequest extends DataPacket {
	
	public GooglePlayTransactionsRequest() {
		super(65555);
	}
	
	public GooglePlayTransactionsRequest(String marketJson, boolean saveContext) {
		this();
		storage().put("market.json", marketJson);
		storage().put("market.save.context", saveContext);
	}
	
	public String getMarketJson() {
		return storage().getString("market.json");
	}
	
	public Boolean getSaveContext() {
		return storage().getBoolean("market.save.context");
	}
	
}
