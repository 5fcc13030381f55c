/*
 * Pairs a parking type id with a display name. It converts to and from a DataChunk under the "id"
 * and "name" keys, and fromArray turns an array of chunks into types.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class ParkingType implements Serializable {
	
	public final Integer id;
	
	public final String name;
	
	public ParkingType(Integer id, String name) {
		this.id = id;
		this.name = name;
	}
	
	public ParkingType(DataChunk data) {
		id = data.getInt("id");
		name = data.getString("name");
	}

	/**
	 * A null array gives null. Otherwise each chunk is parsed into the type at the same index, so
	 * an empty array gives an empty result.
	 */
	public static ParkingType[] fromArray(DataChunk[] array) {
		if (array == null)
			return null;

		ParkingType[] objects = new ParkingType[array.length];
		for (int i = 0; i < array.length; i++)
			objects[i] = new ParkingType(array[i]);
		return objects;
	}

	public Integer getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk data = new DataChunk();
		
		data.put("id", id);
		data.put("name", name);
		
		return data;
	}
	
	@Override
	public String toString() {
		return "ParkingType [id=" + id + ", name=" + name + "]";
	}
}
