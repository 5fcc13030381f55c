/*
 * Adapts InterestingPlaceDescriptor to ObjectWithHash, so callers can wrap a descriptor alone, a
 * descriptor with a known ItemHash, or a serialized chunk from a DataChunkWrapper.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class InterestingPlaceDescriptorWithHash extends ObjectWithHash<InterestingPlaceDescriptor> {

	public InterestingPlaceDescriptorWithHash(InterestingPlaceDescriptor object) {
		super(object);
	}

	/**
	 * Passes a caller-supplied ItemHash to the base together with the descriptor.
	 */
	public InterestingPlaceDescriptorWithHash(InterestingPlaceDescriptor object, ItemHash hash) {
		super(object,hash);
	}

	@Override
	public InterestingPlaceDescriptor construct(DataChunk chunk) {
		return new InterestingPlaceDescriptor(chunk);
	}

	public static InterestingPlaceDescriptorWithHash fromObject(InterestingPlaceDescriptor object) {
		return new InterestingPlaceDescriptorWithHash(object);
	}

	/**
	 * A null wrapper yields null rather than a holder around an empty chunk.
	 */
	public static InterestingPlaceDescriptorWithHash unwrap(DataChunkWrapper chunkWrapper) {
		return chunkWrapper == null ? null : new InterestingPlaceDescriptorWithHash(chunkWrapper.getDataChunk());
	}

	private InterestingPlaceDescriptorWithHash(DataChunk data) {
		super(data);
	}
}
