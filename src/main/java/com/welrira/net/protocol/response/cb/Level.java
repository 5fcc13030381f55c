/*
 * Value object for one user level: a name, icon id and store, a points range and a congratulation
 * text, none of which change after construction. It converts both ways with DataChunk, using the
 * same six level keys in both directions, so one constructor reads what toDataChunk writes.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.model.storage.DataChunk;

public class Level implements DataChunk.Serializable {
	
	final public String name;
	/**
	 * Boxed types let each value be absent as null.
	 */
	final public Integer iconId;
	final public String iconStore;
	final public Long minPoints;
	final public Long maxPoints;
	final public String congrats;

	public Level(String name, Integer iconId, String iconStore, Long minPoints, Long maxPoints, String congrats) {
		this.name = name;
		this.iconId = iconId;
		this.iconStore = iconStore;
		this.minPoints = minPoints;
		this.maxPoints = maxPoints;
		this.congrats = congrats;
	}

	/**
	 * Reads the keys written by toDataChunk; any key renamed there must be renamed here as well.
	 */
	public Level(DataChunk data) {
		this.name = data.getString("level.name");
		this.iconId = data.getInt("level.icon.id");
		this.iconStore = data.getString("level.icon.store");
		this.minPoints = data.getLong("level.min.pts");
		this.maxPoints = data.getLong("level.max.pts");
		this.congrats = data.getString("level.congrats");
	}

	public String getCongrats() {
		return congrats;
	}

	public Integer getIconId() {
		return iconId;
	}
	
	public String getIconStore() {
		return iconStore;
	}

	public Long getMaxPoints() {
		return maxPoints;
	}

	public Long getMinPoints() {
		return minPoints;
	}

	public String getName() {
		return name;
	}

	public DataChunk toDataChunk() {
		DataChunk data = new DataChunk();
		data.put("level.name", name);
		data.put("level.icon.id", iconId);
		data.put("level.icon.store", iconStore);
		data.put("level.min.pts", minPoints);
		data.put("level.max.pts", maxPoints);
		data.put("level.congrats", congrats);
		return data;
	}
}
