/*
 * Describes one speed limit entry with identifier, limit value, icon id and an optional
 * section-control flag, and converts it to and from a DataChunk. The flag is a Boolean so that an
 * unknown state can be told apart from false.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;

public class SpeedLimit implements DataChunk.Serializable {

	public final int identifier;
	public final float limit;
	public final int iconId;
	public final Boolean sectionControl;

	public SpeedLimit(int id, float limit, int iconId, Boolean sectionControl) {
		this.identifier = id;
		this.limit = limit;
		this.iconId = iconId;
		this.sectionControl = sectionControl;
	}
	
	public SpeedLimit(DataChunk chunk) {
		this.identifier = chunk.getInt("identifier");
		this.limit = chunk.getFloat("limit");
		this.iconId = chunk.getInt("icon.id");
		// toDataChunk omits section.ctl when the flag is null, so a chunk it wrote may lack this
		// key.
		this.sectionControl = chunk.getBoolean("section.ctl");
	}
	
	public int getIconId() {
		return iconId;
	}

	public int getIdentifer() {
		return identifier;
	}
	
	public float getLimit() {
		return limit;
	}
	
	public boolean isSectionControl() {
		// An unknown flag counts as false.
		return sectionControl != null && sectionControl;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("identifier", this.identifier);
		chunk.put("limit", this.limit);
		chunk.put("icon.id", this.iconId);
		
		if (this.sectionControl != null) {
			chunk.put("section.ctl", this.sectionControl.booleanValue());
		}
		
		return chunk;
	}

	@Override
	public String toString() {
		// The section-control flag is left out of this text.
		StringBuilder builder = new StringBuilder();
		builder.append("[id=").append(this.identifier);
		builder.append(", l=").append(this.limit);
		builder.append(", i=").append(this.iconId);
		builder.append("]");
		return builder.toString();
	}

}
