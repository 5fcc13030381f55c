/*
 * Wraps a TrafficLevelsCollection in ObjectWithHash. construct rebuilds the collection from a
 * chunk through TrafficLevelsCollection.unwrap. The private chunk constructor is reached only
 * through the static unwrap, which maps a null wrapper to null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.maps.compact.TrafficLevelsCollection;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class TrafficLevelsCollectionWithHash extends ObjectWithHash<TrafficLevelsCollection> {

	public TrafficLevelsCollectionWithHash(TrafficLevelsCollection object) {
		super(object);
	}
	
	private TrafficLevelsCollectionWithHash(DataChunk dc) {
		super(dc);
	}
	
	public static TrafficLevelsCollectionWithHash fromObject(TrafficLevelsCollection object) {
		return new TrafficLevelsCollectionWithHash(object);
	}

	@Override
	public TrafficLevelsCollection construct(DataChunk dc) {
		return TrafficLevelsCollection.unwrap(dc);
	}

	public static TrafficLevelsCollectionWithHash unwrap(DataChunkWrapper dc) {
		return (dc != null) ? new TrafficLevelsCollectionWithHash(dc.getDataChunk()) : null;
	}
}
