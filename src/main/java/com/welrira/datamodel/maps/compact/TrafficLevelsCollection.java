/*
 * List of traffic levels that writes them to a DataChunk under "levels" and rebuilds them, in the
 * same order, from a wrapper's chunk under that key.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

@SuppressWarnings("serial")
public class TrafficLevelsCollection extends AbstractList<TrafficLevel> {
	/**
	 * Shared instance with zero levels.
	 */
	public static final TrafficLevelsCollection EMPTY = new TrafficLevelsCollection(new TrafficLevel[0]);

	public TrafficLevelsCollection(TrafficLevel[] levels) {
		super(levels);
	}

	@Override
	public DataChunk toDataChunk() {
		return put(new DataChunk(), "levels");
	}

	public static TrafficLevelsCollection unwrap(DataChunkWrapper unwrapper) {
		TrafficLevelsCollection result = null;
		// A null wrapper yields null rather than EMPTY, while a zero-length level array yields an
		// empty collection.
		if (unwrapper != null) {
			DataChunk[] chunkArray = unwrapper.getDataChunk().getChunkArray("levels");
			int length = chunkArray.length;
			TrafficLevel[] levels = new TrafficLevel[length];
			for (int i = 0; i < length; i += 1) {
				levels[i] = new TrafficLevel(chunkArray[i]);
			}
			result = new TrafficLevelsCollection(levels);
		}
		return result;
	}
}
