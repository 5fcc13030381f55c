/*
 * Adapts InterestingPlaceDetails to ObjectWithHash. construct rebuilds details from a DataChunk,
 * fromObject wraps an existing instance, and unwrap returns null for a null wrapper or passes its
 * chunk to the private chunk constructor.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class InterestingPlaceDetailsWithHash extends ObjectWithHash<InterestingPlaceDetails> {

	@Override
	public InterestingPlaceDetails construct(DataChunk chunk) {
		return new InterestingPlaceDetails(chunk);
	}

	public InterestingPlaceDetailsWithHash(InterestingPlaceDetails object) {
		super(object);
	}

	public static InterestingPlaceDetailsWithHash fromObject(InterestingPlaceDetails object) {
		return new InterestingPlaceDetailsWithHash(object);
	}

	public static InterestingPlaceDetailsWithHash unwrap(DataChunkWrapper chunkWrapper) {
		return chunkWrapper==null ? null : new InterestingPlaceDetailsWithHash(chunkWrapper.getDataChunk());
	}

	private InterestingPlaceDetailsWithHash(DataChunk data) {
		super(data);
	}
}
