/*
 * Holds an ordered list of SpeedLimit entries, read from and written to a DataChunk under the key
 * "limits", with a shared empty instance.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.AbstractList;

public class SpeedLimitsCollection extends AbstractList<SpeedLimit> {

	public final static SpeedLimitsCollection EMPTY = new SpeedLimitsCollection(new SpeedLimit[] {});

	public SpeedLimitsCollection(SpeedLimit[] items) {
		super(items);
	}

	public SpeedLimitsCollection(DataChunk chunk) {
		this(toLimits(chunk));
	}

	private static SpeedLimit[] toLimits(DataChunk chunk) {
		DataChunk[] limits = chunk.getChunkArray("limits");
		// The limits key must be present; each chunk becomes one SpeedLimit in the same order.
		int size = limits.length;
		SpeedLimit[] result = new SpeedLimit[size];
		for (int i = 0; i < size; ++i) {
			result[i] = new SpeedLimit(limits[i]);
		}
		return result;
	}

	@Deprecated
	public SpeedLimit getLimit(int index) {
		return get(index);
	}

	@Override
	public DataChunk toDataChunk() {
		// Delegates to the inherited put with the same key toLimits reads.
		return put(new DataChunk(), "limits");
	}
}
