/*
 * Holds an array of WindowsStoreTransaction items. From a DataChunk it turns each child chunk
 * under the transactions key into one transaction, keeping their order. toDataChunk hands the same
 * key to the inherited put.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.AbstractList;

public class WindowsStoreTransactionsList extends AbstractList<WindowsStoreTransaction>{

	public WindowsStoreTransactionsList(WindowsStoreTransaction[] elements) {
		super(elements);
	}

	public WindowsStoreTransactionsList(DataChunk chunk) {
		this(createWaypoints(chunk));
	}
	
	/**
	 * An empty chunk array yields an empty list.
	 */
	private static WindowsStoreTransaction[] createWaypoints(DataChunk chunk) {
		DataChunk[] chunks = chunk.getChunkArray("transactions");
		WindowsStoreTransaction[] points = new WindowsStoreTransaction[chunks.length];
		for (int i = 0; i < chunks.length; i++) {
			DataChunk wpChunk = chunks[i];
			points[i] = new WindowsStoreTransaction(wpChunk);
		}
		return points;
	}
	
	public DataChunk toDataChunk() {
		return put(new DataChunk(), "transactions");
	}

}
