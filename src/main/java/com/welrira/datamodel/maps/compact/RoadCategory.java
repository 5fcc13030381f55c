/*
 * Holds one road category's identifier, day and night colors and importance as immutable ints, and
 * converts it to and from a DataChunk. The chunk constructor and toDataChunk use the same four
 * keys, so a round trip restores every field.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class RoadCategory implements ColorVariants, DataChunk.Serializable {

	public final int identifier;
	public final int dayColor;
	public final int nightColor;
	public final int importance;

	public RoadCategory(int id, int dayColor, int nightColor, int importance) {
		this.identifier = id;
		this.dayColor = dayColor;
		this.nightColor = nightColor;
		this.importance = importance;
	}

	public RoadCategory(DataChunk chunk) {
		this.identifier = chunk.getInt("identifier");
		this.dayColor = chunk.getInt("day.color");
		this.nightColor = chunk.getInt("night.color");
		this.importance = chunk.getInt("importance");
	}

	/**
	 * Orders by importance ascending, so importance 2 against 5 gives -3, meaning this category
	 * sorts first.
	 */
	public int compareTo(RoadCategory that) {
		return this.importance - that.importance;
	}
	
	@Override
	public int getDayColor() {
		return dayColor;
	}
	
	public int getIdentifer() {
		return identifier;
	}
	
	public int getImportance() {
		return importance;
	}
	
	@Override
	public int getNightColor() {
		return nightColor;
	}
	
	/**
	 * Returns null for a null wrapper instead of building a category.
	 */
	public static RoadCategory unwrap(DataChunkWrapper source) {
		return source != null ? new RoadCategory(source.getDataChunk()) : null;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("identifier", this.identifier);
		chunk.put("day.color", this.dayColor);
		chunk.put("night.color", this.nightColor);
		chunk.put("importance", this.importance);
		return chunk;
	}
	
	@Override
	public String toString() {
		// Each color prints as at least six uppercase hex digits, so 0x00FF00 shows as #00FF00.
		return String.format("%s[id=%d, cv=#%06X|#%06X, i=%d]", this.getClass().getSimpleName(), this.identifier, this.dayColor, this.nightColor, this.importance);
	}

}
