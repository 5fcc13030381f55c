/*
 * Holds a light setting of a color with on and off values, stored in a DataChunk under "argb",
 * "on" and "off"; the chunk constructor and toDataChunk use the same keys, and unwrap maps a null
 * wrapper to null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class NotificationLightPattern implements Serializable {
	public static NotificationLightPattern unwrap(DataChunkWrapper wrapper) {
		return wrapper == null ? null : new NotificationLightPattern(wrapper.getDataChunk());
	}

	public final int color;
	public final int on;
	public final int off;

	public NotificationLightPattern(DataChunk chunk) {
		// The color field is read from and written to the "argb" key, not a key named after the
		// field.
		this.color = chunk.getInt("argb");
		this.on = chunk.getInt("on");
		this.off = chunk.getInt("off");
	}

	public NotificationLightPattern(int color, int on, int off) {
		this.color = color;
		this.on = on;
		this.off = off;
	}

	public int getColor() {
		return this.color;
	}

	public int getOff() {
		return this.off;
	}

	public int getOn() {
		return this.on;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("argb", this.color);
		chunk.put("on", this.on);
		chunk.put("off", this.off);
		return chunk;
	}
}
