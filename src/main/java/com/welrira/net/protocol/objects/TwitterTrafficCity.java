/*
 * Holds a city entry with a boxed Long id and a name, stored under city.id and city.name.
 * fromArray maps a chunk array to an array of cities, and null to null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class TwitterTrafficCity implements Serializable {
	/**
	 * A boxed Long, so it can be null when set through the plain constructor. The chunk
	 * constructor autoboxes the long returned by getLong.
	 */
	public final Long id;
	public final String name;
	
	public TwitterTrafficCity(Long id, String name) {
		this.id = id;
		this.name = name;
	}
	
	public TwitterTrafficCity(DataChunk dc) {
		this.id = dc.getLong("city.id");
		this.name = dc.getString("city.name");
	}
	
	public static TwitterTrafficCity[] fromArray(DataChunk[] array) {
		if (array == null) {
			return null;
		}
		TwitterTrafficCity[] result = new TwitterTrafficCity[array.length];
		for (int i = 0 ; i < array.length; i++) {
			result[i] = new TwitterTrafficCity(array[i]);
		}
		return result;
	}
	
	public Long getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}

	public DataChunk toDataChunk() {
		final DataChunk dc = new DataChunk();
		dc.put("city.id", id);
		dc.put("city.name", name);
		return dc;
	}
	
	@Override
	public String toString() {
		// Returns the name alone, so a null name gives null.
		return this.getName();
	}
}
