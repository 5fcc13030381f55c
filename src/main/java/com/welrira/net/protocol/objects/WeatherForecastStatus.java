/*
 * Describes a forecast status as a name, an icon number and a warning flag, held in immutable
 * fields. The chunk constructor reads the keys name, icon and warn, which are the same keys
 * toDataChunk writes, so the two mappings mirror each other.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class WeatherForecastStatus implements DataChunk.Serializable {

	public final String name;
	public final int icon;
	public final boolean warn;

	public WeatherForecastStatus(String name, int icon, boolean warn) {
		super();
		this.name = name;
		this.icon = icon;
		this.warn = warn;
	}

	public WeatherForecastStatus(DataChunk chunk) {
		super();
		this.name = chunk.getString("name");
		this.icon = chunk.getInt("icon");
		this.warn = chunk.getBoolean("warn");
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public boolean isWarn() {
		return warn;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("name", this.name);
		chunk.put("icon", this.icon);
		chunk.put("warn", this.warn);
		return chunk;
	}

}
