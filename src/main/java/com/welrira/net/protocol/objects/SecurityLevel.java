/*
 * Pairs a numeric id with a name and converts the pair to and from a DataChunk under "id" and
 * "name". fromArray decodes a whole chunk array in order.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class SecurityLevel implements DataChunk.Serializable {
	  
	public final Integer id;
	public final String name;

	public SecurityLevel(final Integer id, final String name) {
		this.id = id;
		this.name = name;
	}
	  
	public SecurityLevel(final DataChunk chunk) {
		this.id = chunk.getInt("id");
		this.name = chunk.getString("name");
	}

	/**
	 * A null array gives null, and an empty array gives an empty result. Each element is decoded
	 * into the same index of the result.
	 */
	public static SecurityLevel[] fromArray (final DataChunk[] chunks) {
		if (chunks == null) {
			return null;
		}
		
		final SecurityLevel[] result = new SecurityLevel[chunks.length];
		for (int i = 0; i < chunks.length; ++i) {
			result[i] = new SecurityLevel(chunks[i]);
		}
		return result;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("id", id);
		chunk.put("name", name);

		return chunk;
	}
	
	@Override
	public String toString() {
		return "SecurityLevel [id=" + id + ", name=" + name + "]";
	}
}
