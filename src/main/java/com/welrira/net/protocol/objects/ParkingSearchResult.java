/*
 * Adds a travel time to a place search result. The full parent result is nested under the "super"
 * key, and the time is stored beside it under "tr.time". The chunk constructor and toDataChunk
 * must use the same keys.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.LandmarkWrapper;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.searching.v3.PlaceSearchResult;

public class ParkingSearchResult extends PlaceSearchResult {

	public final Float travelTime;

	/**
	 * Takes the parent's fifteen values in the parent's order, with travelTime last.
	 */
	public ParkingSearchResult(Integer groupId,
							   Integer id,
							   LandmarkWrapper location,
							   double distance,
							   String tileMapId,
							   short iconType,
							   String name,
							   long iconStore,
							   int iconId,
							   Integer waypointIdx,
							   String textString,
							   Integer textStringId,
							   boolean boldText, boolean inexactIcon,
							   PlaceProviderData providerInfo,
							   Float travelTime) {
		super(groupId, id, location, distance, tileMapId, iconType, name, iconStore, iconId, waypointIdx, textString,
				textStringId, boldText, inexactIcon, providerInfo);

		this.travelTime = travelTime;
	}

	public ParkingSearchResult(DataChunk data) {
		// The parent is parsed from its own nested chunk, so its keys cannot collide with
		// "tr.time".
		super(data.getChunk("super"));

		travelTime = data.getFloat("tr.time");
	}

	/**
	 * A null wrapper gives null instead of an exception.
	 */
	public static ParkingSearchResult unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new ParkingSearchResult(wrapper.getDataChunk()) : null;
	}

	public Float getTravelTime() {
		return travelTime;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk data = new DataChunk();

		// Nests the parent's full chunk under "super" to match the chunk constructor.
		data.put("super", super.toDataChunk());
		data.put("tr.time", travelTime);

		return data;
	}
}
