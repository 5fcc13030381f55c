package com.welrira.model.storage;

import unnamed.StringUtils;

/**
 * Immutable name and chunk pair; the owner list argument is not stored.
 */
public final class DataChunkList$Entry {
	public DataChunkList$Entry(DataChunkList list, String name, DataChunk data) {
		this.name = name;
		this.data = data;
	}

	public DataChunkList$Entry(DataChunkList owner, DataChunkList$Entry source) {
		this.name = source.name;
		this.data = source.data;
	}
	
	public String toFullStream() {
		return StringUtils.concat(this.name, "=", this.data.toFullString());
	}

	@Override
	public String toString() {
		return this.name + "=" + this.data;
	}

	public final String name;
	public final DataChunk data;
}
