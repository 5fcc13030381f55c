/*
 * Holds an array of transaction id strings and moves it to and from a DataChunk under the key
 * transactions.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

/**
 * Identifiers of the store transactions a request reports.
 */
public class AppStoreTransactionsList implements DataChunk.Serializable {
	public final String[] transactions;

	public AppStoreTransactionsList(String[] transactions) {
		// The array is kept as given, not copied, so later changes by the caller show through.
		this.transactions = transactions;
	}

	public AppStoreTransactionsList(DataChunk chunk) {
		this(chunk.getStringArray("transactions"));
	}

	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("transactions", transactions);
		return chunk;
	}
}
