/*
 * Holds current and required day counts and distances plus a daily distance requirement, with
 * value equality, hashing and DataChunk conversion. Days and the daily requirement are ints, and
 * the two distances are longs. Each field maps to one key, and the chunk constructor reads the
 * same keys that toDataChunk writes.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class UBIConditions implements Serializable {
	
	public final int daysCurrent;
	public final int daysRequired;
	public final long distanceCurrent;
	public final long distanceRequired;
	public final int dailyDistanceRequirement;

	public UBIConditions(int daysCurrent, int daysRequired, long distanceCurrent, long distanceRequired,
			int dailyDistanceRequirement) {
		this.daysCurrent = daysCurrent;
		this.daysRequired = daysRequired;
		this.distanceCurrent = distanceCurrent;
		this.distanceRequired = distanceRequired;
		this.dailyDistanceRequirement = dailyDistanceRequirement;
	}

	public UBIConditions(DataChunk dc) {
		this.daysCurrent = dc.getInt("days.current");
		this.daysRequired = dc.getInt("days.required");
		this.distanceCurrent = dc.getLong("distance.current");
		this.distanceRequired = dc.getLong("distance.required");
		this.dailyDistanceRequirement = dc.getInt("daily.distance.requirement");
	}

	/**
	 * Compares all five fields. The getClass() check means a subclass instance is never equal to a
	 * plain UBIConditions.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		UBIConditions that = (UBIConditions) o;

		if (daysCurrent != that.daysCurrent)
			return false;
		if (daysRequired != that.daysRequired)
			return false;
		if (distanceCurrent != that.distanceCurrent)
			return false;
		if (distanceRequired != that.distanceRequired)
			return false;
		if (dailyDistanceRequirement != that.dailyDistanceRequirement)
			return false;

		return true;
	}

	public int getDailyDistanceRequirement() {
		return dailyDistanceRequirement;
	}

	public int getDaysCurrent() {
		return daysCurrent;
	}

	public int getDaysRequired() {
		return daysRequired;
	}

	public long getDistanceCurrent() {
		return distanceCurrent;
	}

	public long getDistanceRequired() {
		return distanceRequired;
	}

	@Override
	public int hashCode() {
		// Starts from daysCurrent and multiplies by 31 before adding each next field, so field
		// order changes the result. For example, daysCurrent 2 and daysRequired 3 give 2*31+3 = 65
		// after two steps.
		int result = daysCurrent;
		result = 31 * result + daysRequired;
		// Folds a long into an int by XOR-ing its high and low 32 bits. For example,
		// distanceCurrent = 2^32 + 5 has high half 1 and low half 5, giving 1 ^ 5 = 4.
		result = 31 * result + (int) (distanceCurrent ^ (distanceCurrent >>> 32));
		result = 31 * result + (int) (distanceRequired ^ (distanceRequired >>> 32));
		result = 31 * result + dailyDistanceRequirement;
		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		final DataChunk dc = new DataChunk();
		dc.put("days.current", daysCurrent);
		dc.put("days.required", daysRequired);
		dc.put("distance.current", distanceCurrent);
		dc.put("distance.required", distanceRequired);
		dc.put("daily.distance.requirement", dailyDistanceRequirement);
		return dc;
	}
	
	/**
	 * A null wrapper gives null.
	 */
	public static UBIConditions unwrap(DataChunkWrapper dc) {
		return (dc != null) ? new UBIConditions(dc.getDataChunk()) : null;
	}
}
