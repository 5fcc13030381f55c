/*
 * Typed AbstractList of search shortcuts that is stored as a chunk array under the key shortcuts.
 * The chunk constructor parses each element into a SearchShortcut, and toDataChunk writes the list
 * back with the inherited put.
 */
package com.welrira.searching.v3;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.AbstractList;

public class SearchShortcutsCollection extends AbstractList<SearchShortcut> {

	/**
	 * Shared collection with no shortcuts, built once over a zero-length array.
	 */
	static public final SearchShortcutsCollection EMPTY = new SearchShortcutsCollection(new SearchShortcut[0]);

	public SearchShortcutsCollection(SearchShortcut[] internal) {
		super(internal);
	}
	
	public SearchShortcutsCollection(DataChunk storage) {
		this(parseShortcuts(storage));
	}

	private static SearchShortcut[] parseShortcuts(DataChunk storage) {
		DataChunk[] elements = storage.getChunkArray("shortcuts");
		int size = elements.length;
		SearchShortcut[] parsed = new SearchShortcut[size];
		for (int i = 0; i < size; ++i) {
			parsed[i] = new SearchShortcut(elements[i]);
		}
		
		return parsed;
	}
	
	@Override
	public DataChunk toDataChunk() {
		return put(new DataChunk(), "shortcuts");
	}
}
