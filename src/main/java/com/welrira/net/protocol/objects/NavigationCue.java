/*
 * Describes one cue at a position index with a distance, carrying a payload whose class is chosen
 * by the short type code: 1 Maneuver, 2 LaneAssist, 3 Waypoint, 4 PublicTransportOrder. The typed
 * constructors fix that code, the chunk constructor switches on it to rebuild the payload, and
 * toDataChunk writes it back, so the codes in both places must agree.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

import unnamed.FallbackNavigationCueData;

public class NavigationCue implements Serializable {
	public final int index;
	public final float distance;
	public final short type;
	public final NavigationCueData data;
	public final Boolean join;

	public NavigationCue(int index, float distance, Maneuver maneuver, Boolean join) {
		this(index, distance, (short) 1, maneuver, join);
	}

	/**
	 * Lane assist and public transport cues are always given a null join flag, which toDataChunk
	 * then omits.
	 */
	public NavigationCue(int index, float distance, LaneAssist laneAssist) {
		this(index, distance, (short) 2, laneAssist, null);
	}

	public NavigationCue(int index, float distance, Waypoint waypoint, Boolean join) {
		this(index, distance, (short) 3, waypoint, join);
	}

	public NavigationCue(int index, float distance, PublicTransportOrder ptOrder) {
		this(index, distance, (short) 4, ptOrder, null);
	}

	public NavigationCue(int index, float distance, short type, NavigationCueData data, Boolean join) {
		this.index = index;
		this.distance = distance;
		this.type = type;
		this.data = data;
		this.join = join;
	}


	public NavigationCue(DataChunk chunk) {
		this.index = chunk.getInt("index");
		this.distance = chunk.getFloat("distance");
		this.type = chunk.getShort("type");
		DataChunk subchunk = chunk.getChunk("data");
		// Any other code, such as 7, falls to FallbackNavigationCueData, so data is set for every
		// type read.
		switch (type) {
			case 1: data = new Maneuver(subchunk); break;
			case 2: data = new LaneAssist(subchunk); break;
			case 3: data = new Waypoint(subchunk); break;
			case 4: data = new PublicTransportOrder(subchunk); break;
			default: data = new FallbackNavigationCueData(subchunk); break;
		}

		this.join = chunk.getBoolean("join");
	}

	public NavigationCueData getData() {
		return this.data;
	}

	public float getDistance() {
		return this.distance;
	}

	public int getIndex() {
		return this.index;
	}

	public Boolean mayJoin() {
		return this.join;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("index", this.index);
		chunk.put("distance", this.distance);
		chunk.put("type", this.type);
		chunk.put("data", this.data);

		// A null join writes no "join" key at all.
		if (this.join != null) {
			chunk.put("join", this.join.booleanValue());
		}

		return chunk;
	}

	@Override
	public String toString() {
		// The join flag is not included in this text.
		return "NavigationCue [index=" + this.index + ", distance=" + this.distance + ", type=" + this.type + ", data=" + this.data + "]";
	}
}
