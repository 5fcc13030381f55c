/*
 * Keeps a list of StoredDeclarationData items and persists it as a chunk array under
 * stored.declaration.data.list. The chunk constructor reads that array through
 * StoredDeclarationData.fromArray, and toDataChunk writes it back with the inherited put.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class StoredDeclarationDataList extends AbstractList<StoredDeclarationData> {
	
	/**
	 * Starts from an empty array rather than null.
	 */
	public StoredDeclarationDataList() {
		this(new StoredDeclarationData[0]);
	}

	public StoredDeclarationDataList(StoredDeclarationData[] children) {
		super(children);
	}

	public StoredDeclarationDataList(DataChunk dc) {
		this(StoredDeclarationData.fromArray(dc.getChunkArray("stored.declaration.data.list")));
	}

	public static StoredDeclarationDataList unwrap(DataChunkWrapper dc) {
		return (dc != null) ? new StoredDeclarationDataList(dc.getDataChunk()) : null;
	}

	@Override
	public DataChunk toDataChunk() {
		return put(new DataChunk(), "stored.declaration.data.list");
	}
}
