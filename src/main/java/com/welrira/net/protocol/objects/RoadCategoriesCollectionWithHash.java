/*
 * Wraps a RoadCategoriesCollection in ObjectWithHash and supplies construct, which rebuilds the
 * collection from a DataChunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.maps.compact.RoadCategoriesCollection;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class RoadCategoriesCollectionWithHash extends ObjectWithHash<RoadCategoriesCollection> {

	@Override
	public RoadCategoriesCollection construct(DataChunk data) {
		return RoadCategoriesCollection.unwrap(data);
	}

	public RoadCategoriesCollectionWithHash(RoadCategoriesCollection object) {
		super(object);
	}

	/**
	 * Private, so creation from a chunk goes through unwrap, which returns null for a null
	 * wrapper.
	 */
	private RoadCategoriesCollectionWithHash(DataChunk data) {
		super(data);
	}

	public static RoadCategoriesCollectionWithHash fromObject(RoadCategoriesCollection object) {
		return new RoadCategoriesCollectionWithHash(object);
	}

	public static RoadCategoriesCollectionWithHash unwrap(DataChunkWrapper object) {
		return object != null ? new RoadCategoriesCollectionWithHash(object.getDataChunk()) : null;
	}

}
