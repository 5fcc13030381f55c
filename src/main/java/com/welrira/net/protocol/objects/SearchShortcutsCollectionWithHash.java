/*
 * Specializes the generic ObjectWithHash wrapper for SearchShortcutsCollection. construct supplies
 * the step that turns a DataChunk into the collection. The static factories wrap either an
 * existing collection or the DataChunk held by a DataChunkWrapper.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.searching.v3.SearchShortcutsCollection;

public class SearchShortcutsCollectionWithHash extends ObjectWithHash<SearchShortcutsCollection> {

	// -------------------------- CONSTRUCTION -------------------------- 

	public SearchShortcutsCollectionWithHash(final SearchShortcutsCollection object) {
		super(object);
	}

	public SearchShortcutsCollectionWithHash(final DataChunk data) {
		super(data);
	}

	// -------------------------- OVERRIDE METHODS -------------------------- 

	@Override
	public SearchShortcutsCollection construct(final DataChunk data) {
		// Builds a new collection from data on each call.
		return new SearchShortcutsCollection(data);
	}

	// -------------------------- STATIC METHODS -------------------------- 

	public static SearchShortcutsCollectionWithHash fromObject(final SearchShortcutsCollection object) {
		return new SearchShortcutsCollectionWithHash(object);
	}

	public static SearchShortcutsCollectionWithHash unwrap(final DataChunkWrapper chunk) {
		// A null wrapper gives null rather than a wrapper around empty data.
		return chunk != null ? new SearchShortcutsCollectionWithHash(chunk.getDataChunk()) : null;
	}
}
