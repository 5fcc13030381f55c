/*
 * Pairs a category id with a payable flag. It converts to and from a DataChunk under the "id" and
 * "payable" keys, and fromArray turns an array of chunks into categories in one pass.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class ParkingCategory implements Serializable {
	
	public final Integer id;
	
	public final Boolean payable;
	
	public ParkingCategory(Integer id, Boolean payable) {
		this.id = id;
		this.payable = payable;
	}
	
	public ParkingCategory(DataChunk data) {
		id = data.getInt("id");
		payable = data.getBoolean("payable");
	}

	/**
	 * A null array gives null rather than an empty array. Otherwise the result has the same length
	 * and order as the input, with one category parsed from each chunk, so an empty input gives an
	 * empty result.
	 */
	public static ParkingCategory[] fromArray(DataChunk[] array) {
		if (array == null)
			return null;

		ParkingCategory[] objects = new ParkingCategory[array.length];
		for (int i = 0; i < array.length; i++)
			objects[i] = new ParkingCategory(array[i]);
		return objects;
	}

	public Integer getId() {
		return this.id;
	}

	public Boolean isPayable() {
		return this.payable;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk data = new DataChunk();
		
		data.put("id", id);
		data.put("payable", payable);
		
		return data;
	}
	
	@Override
	public String toString() {
		return "ParkingCategory [id=" + id + ", payable=" + payable + "]";
	}
}
