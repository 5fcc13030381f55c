/*
 * Holds road categories as a list and converts it to and from a DataChunk under the "categories"
 * key.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class RoadCategoriesCollection extends AbstractList<RoadCategory> {

	
	/**
	 * A shared empty instance.
	 */
	public static final RoadCategoriesCollection EMPTY = new RoadCategoriesCollection(new RoadCategory[] {});
	
	
	public RoadCategoriesCollection(RoadCategory[] roadCategories) {
		super(roadCategories);
	}


	/**
	 * Returns null, not EMPTY, for a null wrapper. Otherwise builds one RoadCategory per
	 * sub-chunk, in stored order.
	 */
	public static RoadCategoriesCollection unwrap(DataChunkWrapper wrapper) {
		RoadCategoriesCollection result = null;
		if (wrapper != null) {
			DataChunk dataChunk = wrapper.getDataChunk();
			DataChunk[] categoryChunks = dataChunk.getChunkArray("categories");
			RoadCategory[] rc = new RoadCategory[categoryChunks.length];
			for (int i = 0; i < categoryChunks.length; i++) {
				rc[i] = RoadCategory.unwrap(categoryChunks[i]);  
			}
			result = new RoadCategoriesCollection(rc);
		}
		return result;
	}

	/**
	 * @deprecated use {@link #get(int)} instead
	 */
	@Deprecated
	public RoadCategory getCategory(int categoryCode) {
		// The category code is used directly as the list position.
		return get(categoryCode);
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		// Passes the "categories" key, which matches the key that unwrap reads.
		return put(result, "categories");
	}
}
