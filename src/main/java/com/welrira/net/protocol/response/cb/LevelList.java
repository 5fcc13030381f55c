/*
 * Typed AbstractList of Level entries that is stored as a chunk array under the key levels.
 * parseLevels turns each array element into a Level for the chunk constructor, and toDataChunk
 * writes the list back through the inherited put.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.AbstractList;

public class LevelList extends AbstractList<Level> {

	public LevelList(Level[] internal) {
		super(internal);
	}
	
	public LevelList(AbstractList<Level> other, int left, int right) {
		super(other, left, right);
	}
	
	public LevelList(DataChunk storage) {
		this(parseLevels(storage));
	}

	private static Level[] parseLevels(DataChunk storage) {
		DataChunk[] elements = storage.getChunkArray("levels");
		int size = elements.length;
		Level[] parsed = new Level[size];
		for (int i = 0; i < size; ++i) {
			parsed[i] = new Level(elements[i]);
		}
		
		return parsed;
	}
	
	public DataChunk toDataChunk() {
		return put(new DataChunk(), "levels");
	}
}
