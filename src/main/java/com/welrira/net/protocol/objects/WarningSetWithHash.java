/*
 * Binds WarningSet to the ObjectWithHash base: construct builds the set from a chunk, and unwrap
 * turns a null wrapper into null instead of a wrapper.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class WarningSetWithHash extends ObjectWithHash<WarningSet> {

	public WarningSetWithHash(WarningSet warnings) {
		super(warnings);
	}

	public static WarningSetWithHash fromObject(WarningSet warnings) {
		return new WarningSetWithHash(warnings);
	}

	public static WarningSetWithHash unwrap(DataChunkWrapper chunk) {
		return chunk != null ? new WarningSetWithHash(chunk.getDataChunk()) : null;
	}

	@Override public WarningSet construct(DataChunk data) {
		return new WarningSet(data);
	}

	private WarningSetWithHash(DataChunk data) {
		super(data);
	}
}
