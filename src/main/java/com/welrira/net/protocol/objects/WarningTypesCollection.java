/*
 * Holds the WarningType list read from, and written to, the chunk array under warning.types, and
 * adds lookup by identifier.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class WarningTypesCollection extends AbstractList<WarningType> {
	/**
	 * Shared zero-length instance.
	 */
	public static final WarningTypesCollection EMPTY = new WarningTypesCollection(new WarningType[0]);

	public WarningTypesCollection(WarningType[] warnings) {
		super(warnings);
	}

	public WarningTypesCollection(DataChunk chunk) {
		this(toWarningTypes(chunk));
	}

	private static WarningType[] toWarningTypes(DataChunk chunk) {
		DataChunk[] descriptors = chunk.getChunkArray("warning.types");
		WarningType[] returnVal = new WarningType[descriptors.length];

		for (int i = 0; i < returnVal.length; ++i)
			returnVal[i] = new WarningType(descriptors[i]);

		return returnVal;
	}

	/**
	 * A null wrapper yields null.
	 */
	public static WarningTypesCollection unwrap(DataChunkWrapper chunk) {
		return chunk != null ? new WarningTypesCollection(chunk.getDataChunk()) : null;
	}

	@Deprecated public WarningType getWarningType(int idx) {
		return get(idx);
	}

	/**
	 * Scans in order and returns the first type whose identifier equals id, or null when none
	 * does; with duplicate ids, the later entries are never returned.
	 */
	public WarningType getWarningTypeById(int id) {
		for (WarningType type : this)
			if (type.getIdentifier() == id)
				return type;
		return null;
	}

	@Override public DataChunk toDataChunk() {
		return put(new DataChunk(), "warning.types");
	}
}
