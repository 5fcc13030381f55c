/*
 * Wraps an array of short payment identifiers for a road and serializes it under the single key
 * "ids". A null array and an empty array mean different things: isInPaidZone is true for any
 * non-null array, while hasOperators also needs at least one entry.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

import java.util.Arrays;

public class RoadParkingPayments implements DataChunk.Serializable {

	public final short[] ids;

	public RoadParkingPayments(short[] ids) {
		this.ids = ids;
	}

	public RoadParkingPayments(DataChunk chunk) {
		this.ids = chunk.getShortArray("ids");
	}

	/**
	 * A null chunk array yields an empty result rather than null, and each chunk becomes one
	 * instance in the same order.
	 */
	public static RoadParkingPayments[] fromArray(DataChunk[] chunks) {
		int length = chunks != null ? chunks.length : 0;
		RoadParkingPayments[] result = new RoadParkingPayments[length];
		for (int i = 0; i < length; i++) {
			result[i] = new RoadParkingPayments(chunks[i]);
		}
		return result;
	}
	
	public static RoadParkingPayments unwrap(DataChunkWrapper source) {
		return source != null ? new RoadParkingPayments(source.getDataChunk()) : null;
	}

	/**
	 * Compares contents through Arrays.equals, matching hashCode, so two instances whose ids are
	 * both null or hold the same values are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RoadParkingPayments other = (RoadParkingPayments) obj;
		if (!Arrays.equals(ids, other.ids))
			return false;
		return true;
	}

	public int getCount() {
		return ids != null ? ids.length : 0;
	}

	/**
	 * i must be below getCount(); ids is indexed directly.
	 */
	public short getIdentifier(int i) {
		return ids[i];
	}

	public boolean hasOperators() {
		return ids != null && ids.length > 0;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(ids);
		return result;
	}
	
	public boolean isInPaidZone() {
		return ids != null;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("ids", ids);
		return chunk;
	}

}
