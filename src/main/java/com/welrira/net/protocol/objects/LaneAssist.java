/*
 * Holds the lanes of a navigation cue together with a float breakpoint, serialized as a lane chunk
 * array plus that float.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.Objects;

public class LaneAssist implements NavigationCueData {
	public final Lane[] lanes;
	public final float breakpoint;

	public LaneAssist(Lane[] lanes, float breakpoint) {
		// A null array throws NullPointerException; an empty one is allowed and prints as [].
		this.lanes = Objects.requireNonNull(lanes);
		this.breakpoint = breakpoint;
	}

	public LaneAssist(DataChunk chunk) {
		DataChunk[] chunks = chunk.getChunkArray("lanes");
		Lane[] tmpLanes = new Lane[chunks.length];

		for (int i=0; i<tmpLanes.length; ++i) {
			tmpLanes[i] = new Lane(chunks[i]);
		}

		this.lanes = tmpLanes;
		this.breakpoint = chunk.getFloat("breakpoint");
	}

	public float getBreakpoint() {
		return breakpoint;
	}
	public int getCount() {
		return lanes.length;
	}

	public Lane getLane(int index) {
		// Indexes outside 0 to getCount()-1 throw ArrayIndexOutOfBoundsException.
		return lanes[index];
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();

		chunk.put("lanes", lanes);
		chunk.put("breakpoint", breakpoint);

		return chunk;
	}

	@Override
	public String toString() {
		int max = lanes.length - 1;

		if (max == -1) {
			return "[]";
		}

		StringBuffer result = new StringBuffer();
		result.append('[');

		// The loop has no condition and stops after appending the element at max, so two lanes
		// print as [a, b] with no trailing separator.
		for (int i = 0; ; ++i) {
			result.append(lanes[i]);
			if (i == max) {
				result.append(']');
				break;
			}
			result.append(", ");
		}

		return result.toString();
	}
}
