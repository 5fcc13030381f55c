/*
 * Binds IconStoreData to the generic ObjectWithHash holder. construct supplies the
 * chunk-to-IconStoreData conversion the base declares, fromObject wraps an existing instance, and
 * unwrap returns null for a null wrapper or passes its chunk to the private chunk constructor.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.poi.IconStoreData;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class IconStoreDataWithHash extends ObjectWithHash<IconStoreData> {

	@Override
	public IconStoreData construct(DataChunk chunk) {
		return new IconStoreData(chunk);
	}

	public IconStoreDataWithHash(IconStoreData object) {
		super(object);
	}
	
	public static IconStoreDataWithHash fromObject(IconStoreData object) {
		return new IconStoreDataWithHash(object);
	}

	public static IconStoreDataWithHash unwrap(DataChunkWrapper chunkWrapper) {
		return chunkWrapper==null ? null : new IconStoreDataWithHash(chunkWrapper.getDataChunk());
	}

	private IconStoreDataWithHash(DataChunk data) {
		super(data);
	}
}
