/*
 * Search result for a landmark, holding an optional group id, a location wrapper and a distance on
 * top of the base result fields. It nests the base fields under super when serialized and reads
 * them back the same way. Equality and hash code use the base fields and the location only, so two
 * results that differ just in group id or distance are equal.
 */
package com.welrira.searching.v3;

import com.welrira.datamodel.LandmarkWrapper;
import com.welrira.model.storage.DataChunk;

public class LandmarkSearchResult extends SearchResult {
	public Integer groupId;
	final public LandmarkWrapper location;
	final public double distance;

	public LandmarkSearchResult(Integer groupId, Integer waypointIdx, LandmarkWrapper location, double distance, String locationName) {
		this(SearchResult.ResultTypes.LANDMARK, groupId, waypointIdx, location, distance, locationName);
	}

	/**
	 * Lets subclasses pass their own result type; the five-argument constructor uses the landmark
	 * type.
	 */
	public LandmarkSearchResult(String type, Integer groupId, Integer waypointIdx, LandmarkWrapper location, double distance, String locationName) {
		super(type, locationName, waypointIdx);
		this.groupId = groupId;
		this.location = location;
		this.distance = distance;
	}

	public LandmarkSearchResult(DataChunk source) {
		super(source.getChunk("super"));
		this.groupId = source.getInt("group.id");
		this.location = new LandmarkWrapper(source.getChunk("location"));
		this.distance = source.getDouble("distance");
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!super.equals(obj)) {
			return false;
		}

		// super.equals has already returned false for null and for a different class, so this
		// check and the cast below are reached only with a same-class object.
		if (this.getClass() != obj.getClass()) {
			return false;
		}

		final LandmarkWrapper objLocation = ((LandmarkSearchResult) obj).location;
		if (this.location == null) {
			if (objLocation != null) {
				return false;
			}
		}
		else if (!this.location.equals(objLocation)) {
			return false;
		}
		return true;
	}

	public double getDistance() {
		return this.distance;
	}

	public Integer getGroupId() {
		return this.groupId;
	}
	public LandmarkWrapper getLocation() {
		return this.location;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = (result * prime) + ((this.location == null) ? 0 : this.location.hashCode());
		return result;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("super", super.toDataChunk());

		// The group id is optional; when it is null the key is omitted.
		if (this.groupId != null) {
			result.put("group.id", this.groupId.intValue());
		}

		result.put("location", this.location);
		result.put("distance", this.distance);
		return result;
	}

	@Override
	public String toString() {
		return "SearchResult [getType()=" + this.getType()
				+ ", groupId=" + this.groupId
				+ ", location=" + this.location
				+ ", distance=" + this.distance
				+ ", name=" + this.getName()
				+ "]";
	}
}
