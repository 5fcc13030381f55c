/*
 * Search result for a group, adding a group id and two optional icon ids to the base SearchResult
 * fields. Serialization nests the base fields under the key super and writes the group's own keys
 * beside them, and the chunk constructor reads that same layout back. A group built from values
 * has no waypoint index, because that constructor passes null.
 */
package com.welrira.searching.v3;

import com.welrira.model.storage.DataChunk;

public class Group extends SearchResult {
	public int groupId;
	final public Integer groupIconId;
	final public Integer additionalIconId;

	public Group(int groupId, String groupName, Integer groupIconId, Integer additionalIconId) {
		super(SearchResult.ResultTypes.GROUP, groupName, null);
		this.groupId = groupId;
		this.groupIconId = groupIconId;
		this.additionalIconId = additionalIconId;
	}

	public Group(DataChunk source) {
		super(source.getChunk("super"));
		this.groupId = source.getInt("id");
		this.groupIconId = source.getInt("icon.id");
		this.additionalIconId = source.getInt("adt.icon.id");
	}

	public Integer getAdditionalIconId() {
		return this.additionalIconId;
	}
	public Integer getGroupIconId() {
		return this.groupIconId;
	}

	public int getGroupId() {
		return this.groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}


	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("super", super.toDataChunk());
		result.put("id", this.groupId);

		// Icon ids are written only when set, so an absent icon leaves no key in the chunk.
		if (this.groupIconId != null) {
			result.put("icon.id", this.groupIconId.intValue());
		}

		if (this.additionalIconId != null) {
			result.put("adt.icon.id", this.additionalIconId.intValue());
		}

		return result;
	}


	@Override
	public String toString() {
		return "Group [getType()=" + this.getType()
				+ ", groupId=" + this.groupId
				+ ", groupName=" + this.getName()
				+ ", groupIconId=" + this.groupIconId
				+ ", additionalIconId=" + this.additionalIconId
				+ "]";
	}
}
