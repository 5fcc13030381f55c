/*
 * Pairs a SpeedLimitsCollection with the hash handling of ObjectWithHash. construct rebuilds the
 * collection from a chunk through its DataChunk constructor, and unwrap feeds a wrapped chunk to
 * the private constructor.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class SpeedLimitsCollectionWithHash extends ObjectWithHash<SpeedLimitsCollection> {
	public SpeedLimitsCollectionWithHash(SpeedLimitsCollection item) {
		super(item);
	}

	@Override
	public SpeedLimitsCollection construct(DataChunk dc) {
		return new SpeedLimitsCollection(dc);
	}

	public static SpeedLimitsCollectionWithHash fromObject(SpeedLimitsCollection item) {
		return new SpeedLimitsCollectionWithHash(item);
	}

	public static SpeedLimitsCollectionWithHash unwrap(DataChunkWrapper dcw) {
		// A null wrapper gives null rather than an empty collection.
		return dcw != null ? new SpeedLimitsCollectionWithHash(dcw.getDataChunk()) : null;
	}

	private SpeedLimitsCollectionWithHash(DataChunk data) {
		super(data);
	}
}
