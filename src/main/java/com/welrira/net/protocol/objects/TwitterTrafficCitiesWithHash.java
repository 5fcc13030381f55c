/*
 * Wraps a TwitterTrafficCityCollection in ObjectWithHash and rebuilds it in construct with the
 * collection's chunk constructor. Unlike the neighbouring wrappers, its chunk constructor is
 * public.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class TwitterTrafficCitiesWithHash extends ObjectWithHash<TwitterTrafficCityCollection> {
	public TwitterTrafficCitiesWithHash(TwitterTrafficCityCollection data) {
		super(data);
	}
	
	public TwitterTrafficCitiesWithHash(DataChunk dc) {
		super(dc);
	}

	@Override
	public TwitterTrafficCityCollection construct(DataChunk dc) {
		return new TwitterTrafficCityCollection(dc);
	}

	/**
	 * Calls getDataChunk on the given DataChunk itself before passing the result to the
	 * constructor.
	 */
	public static TwitterTrafficCitiesWithHash unwrap(DataChunk dc) {
		return (dc != null) ? new TwitterTrafficCitiesWithHash(dc.getDataChunk()) : null;
	}
}
