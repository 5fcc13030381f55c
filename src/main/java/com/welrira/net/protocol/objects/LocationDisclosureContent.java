/*
 * Holds a question and its description text, copied to and from a DataChunk under the keys
 * question and description.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class LocationDisclosureContent implements Serializable {

	public final String question;
	public final String description;

	/**
	 * Returns null for a null wrapper instead of building from it, so a null input passes through
	 * as null.
	 */
	public static LocationDisclosureContent unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new LocationDisclosureContent(wrapper.getDataChunk()) : null;
	}

	public LocationDisclosureContent(DataChunk chunk) {
		this(
				chunk.getString("question"),
				chunk.getString("description")
		);
	}

	public LocationDisclosureContent(String question, String description) {
		this.question = question;
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}

	public String getQuestion() {
		return question;
	}

	/**
	 * Writes the same two keys the chunk constructor reads, so a round trip keeps both strings.
	 */
	@Override
	public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("question", question);
        dataChunk.put("description", description);
        return dataChunk;
	}

}
