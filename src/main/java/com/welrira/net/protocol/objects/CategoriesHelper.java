/*
 * Maps int ids to names through two parallel arrays of equal length, looked up by linear scan;
 * EMPTY is a shared instance with no entries.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

/**
 * Names of the map categories (places, landscape, labels) by their identifiers.
 */
public class CategoriesHelper implements DataChunk.Serializable {
	public static final CategoriesHelper EMPTY = new CategoriesHelper(new int[0], new String[0]);

	public final int[] ids;
	public final String[] names;

	public CategoriesHelper(int[] ids, String[] names) {
		// names[i] is the name of ids[i], so arrays of different lengths are rejected at
		// construction.
		if (ids.length != names.length) {
			throw new IllegalArgumentException();
		}
		this.ids = ids;
		this.names = names;
	}

	public CategoriesHelper(DataChunk chunk) {
		this(chunk.getIntArray("ids"), chunk.getStringArray("names"));
	}

	public static CategoriesHelper unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new CategoriesHelper(wrapper.getDataChunk()) : null;
	}

	/** The name of the category, or null for an unknown identifier. */
	public String getName(int id) {
		// The linear scan returns the first match, so with a duplicate id the earlier name wins,
		// and the cost grows with the number of categories.
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return names[i];
			}
		}
		return null;
	}

	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("ids", ids);
		chunk.put("names", names);
		return chunk;
	}
}
