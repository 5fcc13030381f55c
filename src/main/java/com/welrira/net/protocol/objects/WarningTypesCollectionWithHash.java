/*
 * Binds WarningTypesCollection to the ObjectWithHash base in the same way as WarningSetWithHash:
 * construct builds the collection from a chunk, fromObject wraps an existing one, and unwrap
 * returns null for a null wrapper.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class WarningTypesCollectionWithHash extends ObjectWithHash<WarningTypesCollection> {

	public WarningTypesCollectionWithHash(WarningTypesCollection warnings) {
		super(warnings);
	}

	public static WarningTypesCollectionWithHash fromObject(WarningTypesCollection warnings) {
		return new WarningTypesCollectionWithHash(warnings);
	}

	public static WarningTypesCollectionWithHash unwrap(DataChunkWrapper chunk) {
		return chunk != null ? new WarningTypesCollectionWithHash(chunk.getDataChunk()) : null;
	}

	@Override public WarningTypesCollection construct(DataChunk data) {
		return new WarningTypesCollection(data);
	}

	private WarningTypesCollectionWithHash(DataChunk data) {
		super(data);
	}
}
