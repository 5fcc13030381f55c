/*
 * Describes a trip relation: an optional route token, a text, an optional style and two int arrays
 * of location indices for splits and merges, with DataChunk conversion. tripRelationsFromChunks
 * turns a chunk array into an array of relations and returns null for null input.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class TripRelation implements Serializable {

	public final RouteToken routeToken;
	public final String text;
	public final String style;
	public final int[] splitLocationsIndices;
	public final int[] mergeLocationsIndices;
	
	public TripRelation(RouteToken routeToken, String text, String style, int[] splitLocationsIndices, int[] mergeLocationsIndices) {
		this.routeToken = routeToken;
		this.text = text;
		this.style = style;
		this.splitLocationsIndices = splitLocationsIndices;
		this.mergeLocationsIndices = mergeLocationsIndices;
	}
	
	public TripRelation(DataChunk dc) {
		// getChunk is called twice. The token is built only when the route.token entry exists;
		// otherwise the field is null.
		this.routeToken = dc.getChunk("route.token") != null ? new RouteToken(dc.getChunk("route.token")) : null;
		this.text = dc.getString("text");
		// style is read only when its key is present, so a missing key leaves it null.
		this.style = dc.containsKey("style") ? dc.getString("style") : null;
		this.splitLocationsIndices = dc.getIntArray("split.locations.idxs");
		this.mergeLocationsIndices = dc.getIntArray("merge.locations.idxs");
	}
		
	/**
	 * Returns the stored array itself, so a caller's changes show in this object.
	 */
	public int[] getMergeLocationsIndices() {
		return mergeLocationsIndices;
	}

	public RouteToken getRouteToken() {
		return routeToken;
	}

	public int[] getSplitLocationsIndices() {
		return splitLocationsIndices;
	}

	public String getStyle() {
		return style;
	}

	public String getText() {
		return text;
	}

	@Override
	public DataChunk toDataChunk() {
		final DataChunk dc = new DataChunk();
		dc.put("route.token", routeToken);
		dc.put("text", text);
		dc.put("style", style);
		dc.put("split.locations.idxs", splitLocationsIndices);
		dc.put("merge.locations.idxs", mergeLocationsIndices);
		return dc;
	}
	
	public static TripRelation[] tripRelationsFromChunks(DataChunk[] relationsNode) {
		if (relationsNode != null) {
			final TripRelation[] nodes = new TripRelation[relationsNode.length];
			for (int i = 0; i < relationsNode.length; i++) {
				// Elements are not null-checked: each goes straight to the chunk constructor.
				nodes[i] = new TripRelation(relationsNode[i]);
			}
			return nodes;
		}
		return null;
	}
}
