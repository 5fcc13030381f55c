/*
 * Holds an ordered array of Waypoint objects and converts it to and from a DataChunk whose
 * waypoints key carries one child chunk per point. Every constructor except the sub-range one
 * funnels into the array constructor, and areEquivalent compares two lists point by point using
 * approximate matching.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.AbstractList;

import java.util.Collection;

public final class WaypointsList extends AbstractList<Waypoint> {

	/**
	 * The array is filled in the collection's iteration order.
	 */
	public WaypointsList(Collection<Waypoint> points) {
		this(points.toArray(new Waypoint[points.size()]));
	}

	public WaypointsList(Waypoint[] points) {
		super(points);
	}

	public WaypointsList(WaypointsList list, int startIndex, int endIndex) {
		super(list, startIndex, endIndex);
	}

	public WaypointsList(DataChunk chunk) {
		this(createWaypoints(chunk));
	}

	private static Waypoint[] createWaypoints(DataChunk chunk) {
		DataChunk[] chunks = chunk.getChunkArray("waypoints");
		Waypoint[] points = new Waypoint[chunks.length];
		for (int i = 0; i < chunks.length; i++) {
			DataChunk wpChunk = chunks[i];
			points[i] = new Waypoint(wpChunk);
		}
		return points;
	}

	/**
	 * Two nulls are equivalent and one null is not; otherwise the counts must match and each pair
	 * at the same index needs an approximate match, so three points where index 1 has none return
	 * false at i = 1.
	 */
	public static boolean areEquivalent(WaypointsList currentPoints, WaypointsList pointsToRecalc) {
		if(currentPoints == null && pointsToRecalc == null) {
			return true;
		} else if(currentPoints == null || pointsToRecalc == null) {
			return false;
		} else {
			int l = currentPoints.getCount();

			if(l != pointsToRecalc.getCount()) {
				return false;
			} else {
				for(int i = 0; i < l; i++) {
					if(currentPoints.get(i).getApproximateMatch(pointsToRecalc.get(i)) == null) {
						return false;
					}
				}

				return true;
			}
		}
	}

	public DataChunk toDataChunk() {
		return put(new DataChunk(), "waypoints");
	}

}
