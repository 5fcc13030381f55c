/*
 * Holds an array of NamedIdentifier as a list and stores it in a DataChunk under "identifiers";
 * unwrap reads that same key, so the two strings must match.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class NamedIdentifierCollection extends AbstractList<NamedIdentifier> {
	public static NamedIdentifierCollection unwrap(DataChunkWrapper wrapper) {
		// A null wrapper gives null, and a null array from getChunkArray passes through fromArray
		// as null to the list constructor.
		return wrapper != null ? new NamedIdentifierCollection(NamedIdentifier.fromArray(wrapper.getDataChunk().getChunkArray("identifiers"))) : null;
	}

	public static NamedIdentifierCollection EMPTY = new NamedIdentifierCollection(new NamedIdentifier[0]);

	public NamedIdentifierCollection(NamedIdentifier[] array) {
		super(array);
	}

	@Override
	public DataChunk toDataChunk() {
		return super.put(new DataChunk(), "identifiers");
	}
}
