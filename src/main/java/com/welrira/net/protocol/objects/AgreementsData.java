/*
 * Pairs a text with a url, read from and written to a DataChunk under the keys text and url.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

/**
 * Agreements the user accepts with a service code: their text and the address of the full terms.
 */
public class AgreementsData implements DataChunk.Serializable {
	public final String text;
	public final String url;

	public AgreementsData(String text, String url) {
		this.text = text;
		this.url = url;
	}

	public AgreementsData(DataChunk chunk) {
		this(chunk.getString("text"), chunk.getString("url"));
	}

	public static AgreementsData unwrap(DataChunkWrapper wrapper) {
		// A null wrapper gives null rather than an empty object, so absent agreements stay
		// distinguishable from empty ones.
		return wrapper != null ? new AgreementsData(wrapper.getDataChunk()) : null;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}

	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("text", text);
		chunk.put("url", url);
		return chunk;
	}
}
