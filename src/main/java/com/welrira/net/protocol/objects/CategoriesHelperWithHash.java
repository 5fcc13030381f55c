/*
 * Specialises ObjectWithHash for CategoriesHelper; construct tells the base class how to turn a
 * DataChunk back into a CategoriesHelper.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

/**
 * Wraps a CategoriesHelper together with its hash.
 */
public class CategoriesHelperWithHash extends ObjectWithHash<CategoriesHelper> {
	@Override
	public CategoriesHelper construct(DataChunk data) {
		return CategoriesHelper.unwrap(data);
	}

	public CategoriesHelperWithHash(CategoriesHelper object) {
		super(object);
	}

	/**
	 * Private, so chunks enter only through unwrap, which maps a null wrapper to null.
	 */
	private CategoriesHelperWithHash(DataChunk data) {
		super(data);
	}

	public static CategoriesHelperWithHash unwrap(DataChunkWrapper object) {
		return object != null ? new CategoriesHelperWithHash(object.getDataChunk()) : null;
	}
}
