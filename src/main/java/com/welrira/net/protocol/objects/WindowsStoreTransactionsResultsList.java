/*
 * Holds an array of WindowsStoreTransactionResult items. From a DataChunk it turns each child
 * chunk under the results key into one result, keeping their order. toDataChunk hands the same key
 * to the inherited put.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.AbstractList;

public class WindowsStoreTransactionsResultsList extends AbstractList<WindowsStoreTransactionResult>{

	public WindowsStoreTransactionsResultsList(WindowsStoreTransactionResult[] elements) {
		super(elements);
	}

	public WindowsStoreTransactionsResultsList(DataChunk chunk) {
		this(createWaypoints(chunk));
	}
	
	/**
	 * An empty chunk array yields an empty list.
	 */
	private static WindowsStoreTransactionResult[] createWaypoints(DataChunk chunk) {
		DataChunk[] chunks = chunk.getChunkArray("results");
		WindowsStoreTransactionResult[] points = new WindowsStoreTransactionResult[chunks.length];
		for (int i = 0; i < chunks.length; i++) {
			DataChunk wpChunk = chunks[i];
			points[i] = new WindowsStoreTransactionResult(wpChunk);
		}
		return points;
	}
	
	public DataChunk toDataChunk() {
		return put(new DataChunk(), "results");
	}

}
