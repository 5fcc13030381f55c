/*
 * Pairs an integer id with a name and moves it to and from a DataChunk under the keys "id" and
 * "name". unwrap and fromArray build instances from a wrapped chunk or from a chunk array, and
 * toDataChunk writes the same two keys back, so the key strings in the chunk constructor and in
 * toDataChunk must stay identical.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class NamedIdentifier implements Serializable {
	public static NamedIdentifier unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new NamedIdentifier(wrapper.getDataChunk()) : null;
	}

	/**
	 * Returns null for a null array, and otherwise one instance per subchunk in the same order, so
	 * an empty array yields an empty result.
	 */
	public static NamedIdentifier[] fromArray(DataChunk[] subchunks) {
		NamedIdentifier[] ids = null;

		if (subchunks != null) {
			ids = new NamedIdentifier[subchunks.length];
			for (int i = 0 ; i < ids.length ; i++)
				ids[i] = new NamedIdentifier(subchunks[i]);
		}

		return ids;
	}

	public final int id;
	public final String name;

	public NamedIdentifier(int id, String name) {
		// Only this constructor rejects a null name; the chunk constructor stores whatever
		// getString returns.
		if (null == name)
			throw new NullPointerException("name");
		
		this.id = id;
		this.name = name;
	}

	public NamedIdentifier(DataChunk chunk) {
		this.id = chunk.getInt("id");
		this.name = chunk.getString("name");
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		NamedIdentifier other = (NamedIdentifier) obj;
		if (id != other.id) {
			return false;
		}
		// This null branch covers instances built from a chunk, whose name is never checked.
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		return true;
	}

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same two fields as equals, so equal instances hash alike; for id 5 and a null
		// name, result goes from 1 to 36 and then to 1116.
		result = prime * result + id;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("id", this.id);
		chunk.put("name", this.name);
		return chunk;
	}
}
