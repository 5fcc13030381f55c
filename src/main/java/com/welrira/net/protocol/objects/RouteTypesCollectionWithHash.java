/*
 * Specializes ObjectWithHash for RouteTypesCollection, with construct supplying how to rebuild the
 * collection from a DataChunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class RouteTypesCollectionWithHash extends ObjectWithHash<RouteTypesCollection> {

	@Override
	public RouteTypesCollection construct(DataChunk dc) {
		return new RouteTypesCollection(dc); 
	}

	public RouteTypesCollectionWithHash(RouteTypesCollection object) {
		super(object);
	}

	/**
	 * Private, so a chunk can only be turned into an instance through unwrap, which maps a null
	 * wrapper to null.
	 */
	private RouteTypesCollectionWithHash(DataChunk dc) {
		super(dc);
	}

	public static RouteTypesCollectionWithHash fromObject(RouteTypesCollection object) {
		return new RouteTypesCollectionWithHash(object);
	}

	public static RouteTypesCollectionWithHash unwrap(DataChunkWrapper wrapper) {
		return (wrapper != null) ? new RouteTypesCollectionWithHash(wrapper.getDataChunk()) : null;
	}
}
