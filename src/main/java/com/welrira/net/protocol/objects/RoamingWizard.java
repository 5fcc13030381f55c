/*
 * Wraps one HTML string that is serialized under the "html" key; EMPTY holds an empty string for
 * callers that need a non-null placeholder.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.Objects;

public class RoamingWizard implements DataChunk.Serializable {

	public static final RoamingWizard EMPTY = new RoamingWizard("");
	
	public final String html;

	public RoamingWizard(DataChunk chunk) {
		this.html = chunk.getString("html");
	}

	public RoamingWizard(String html) {
		// Throws NullPointerException on null, whereas the chunk constructor stores whatever
		// getString returns.
		this.html = Objects.requireNonNull(html);
	}

	public String getHtml() {
		return html;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("html", this.html);
		return chunk;
	}
	
}
