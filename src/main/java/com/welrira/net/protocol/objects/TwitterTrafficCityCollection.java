/*
 * Keeps a list of cities and persists it as a chunk array under twitter.traffic.cities.list. The
 * chunk constructor reads it through TwitterTrafficCity.fromArray, and toDataChunk writes it with
 * the inherited put.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class TwitterTrafficCityCollection extends AbstractList<TwitterTrafficCity> {
	/**
	 * A shared empty instance, built once through the no-argument constructor, which passes an
	 * empty array.
	 */
	public static final TwitterTrafficCityCollection EMPTY = new TwitterTrafficCityCollection();
	
	public TwitterTrafficCityCollection() {
		this(new TwitterTrafficCity[0]);
	}

	public TwitterTrafficCityCollection(TwitterTrafficCity[] children) {
		super(children);
	}

	public TwitterTrafficCityCollection(DataChunk dc) {
		this(TwitterTrafficCity.fromArray(dc.getChunkArray("twitter.traffic.cities.list")));
	}

	public static TwitterTrafficCityCollection unwrap(DataChunkWrapper dc) {
		return (dc != null) ? new TwitterTrafficCityCollection(dc.getDataChunk()) : null;
	}

	@Override
	public DataChunk toDataChunk() {
		return put(new DataChunk(), "twitter.traffic.cities.list");
	}
}
