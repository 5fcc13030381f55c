/*
 * Holds a text and an optional Double quality, read from and written to a DataChunk under text and
 * quality.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

/**
 * What a route was computed from: its text and its quality, when known.
 */
public class BaseTripProperties implements DataChunk.Serializable {
	public final String text;
	/**
	 * Boxed, so it can be null, in which case toString prints quality=null.
	 */
	public final Double quality;

	public BaseTripProperties(String text, Double quality) {
		this.text = text;
		this.quality = quality;
	}

	public BaseTripProperties(DataChunk chunk) {
		this(chunk.getString("text"), chunk.getDouble("quality"));
	}

	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("text", text);
		chunk.put("quality", quality);
		return chunk;
	}

	@Override
	public String toString() {
		return "BaseTripProperties [text=" + text + ", quality=" + quality + "]";
	}
}
