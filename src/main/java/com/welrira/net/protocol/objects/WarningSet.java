/*
 * Holds a list of Warning objects built from, and written back to, a chunk array stored under the
 * key warnings.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.AbstractList;

public class WarningSet extends AbstractList<Warning> {
	public WarningSet(Warning[] warnings) {
		super(warnings);
	}

	public WarningSet(DataChunk chunk) {
		this(toWarnings(chunk));
	}

	/**
	 * Converts each sub-chunk in order, so an empty array gives an empty set.
	 */
	private static Warning[] toWarnings(DataChunk chunk) {
		DataChunk[] descriptors = chunk.getChunkArray("warnings");
		Warning[] returnVal = new Warning[descriptors.length];

		for (int i = 0; i < returnVal.length; ++i)
			returnVal[i] = new Warning(descriptors[i]);

		return returnVal;
	}

	public Warning getWarning(int idx) {
		return get(idx);
	}

	@Override public DataChunk toDataChunk() {
		return put(new DataChunk(), "warnings");
	}
}
