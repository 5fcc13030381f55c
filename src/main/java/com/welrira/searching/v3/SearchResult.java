/*
 * Abstract base for search results, holding a type string, a display name and an optional waypoint
 * index. Subclasses nest this class's chunk under their own super key. Its equals and hashCode
 * cover all three fields and treat null as a value, and the landmark and place results extend
 * them.
 */
package com.welrira.searching.v3;

import com.welrira.model.storage.DataChunk;

public abstract class SearchResult implements DataChunk.Serializable {
	final public String name;
	final public String type;
	final public Integer waypointIdx;

	public SearchResult(String type, String locationName, Integer waypointIdx) {
		this.type = type;
		this.name = locationName;
		this.waypointIdx = waypointIdx;
	}

	public SearchResult(DataChunk source) {
		this.type = source.getString("type");
		this.name = source.getString("name");
		this.waypointIdx = source.getInt("waypoint.idx");
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		// Exact class match, not instanceof, so a landmark and a place with equal base fields are
		// never equal, which keeps equals symmetric across the hierarchy.
		if (this.getClass() != obj.getClass()) {
			return false;
		}

		final SearchResult other = (SearchResult) obj;
		if (this.name == null) {
			if (other.name != null) {
				return false;
			}
		}
		else if (!this.name.equals(other.name)) {
			return false;
		}

		if (this.type == null) {
			if (other.type != null) {
				return false;
			}
		}
		else if (!this.type.equals(other.type)) {
			return false;
		}

		if (this.waypointIdx == null) {
			if (other.waypointIdx != null) {
				return false;
			}
		}
		else if (!this.waypointIdx.equals(other.waypointIdx)) {
			return false;
		}

		return true;
	}

	public String getName() {
		return this.name;
	}

	public final String getType() {
		return this.type;
	}

	public Integer getWaypointIdx() {
		return this.waypointIdx;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same three fields that equals compares, with null counting as 0; for example,
		// all three null gives ((31*1)*31)*31 = 29791.
		result = (prime * result) + ((this.name == null) ? 0 : this.name.hashCode());
		result = (prime * result) + ((this.type == null) ? 0 : this.type.hashCode());
		result = (prime * result) + ((this.waypointIdx == null) ? 0 : this.waypointIdx.hashCode());
		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("type", this.type);
		result.put("name", this.name);

		if (this.waypointIdx != null) {
			result.put("waypoint.idx", this.waypointIdx.intValue());
		}

		return result;
	}

	/**
	 * Values stored in the type field and written under the type key.
	 */
	public interface ResultTypes {
		public static final String LANDMARK = "landmark";
		public static final String GROUP = "group";
		public static final String PLACE = "place";
	}
}
