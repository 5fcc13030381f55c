/*
 * Status packet that bundles the user's location history with route, warning, planner, logging and
 * activity data. The four shorter argument-taking constructors differ only in which optional
 * values they accept. Each chains, directly or through the userMcc variant, into the
 * fifteen-argument constructor and passes null for what it lacks. That constructor writes some
 * keys unconditionally and the rest only when set. The getters for route token, warnings hash,
 * planner route, ignore.ct, last and detected activities turn a missing entry into null, false or
 * an empty array.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.DetectedActivityList;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.objects.RouteToken;
import com.welrira.net.protocol.objects.WebplannerLastRoute;

public class StatusCheckRequest extends DataPacket {

	public StatusCheckRequest() {
		super(65542);
	}

	public StatusCheckRequest(LocationHistory userLocation, RouteToken routeToken, ItemHash warningsHash,
							  WebplannerLastRoute webPlannerLastRoute, boolean ignoreCt, Integer waypointIndex, Boolean mockLocations,
							  Boolean last, String timeZoneId, DetectedActivityList[] detectedActivitiesList) {

		// Passes null for userMcc and so lands in the userMcc constructor. That constructor fills
		// statsHash, both client log values and locationWarningsHash with null.
		this(userLocation, routeToken, warningsHash, webPlannerLastRoute, ignoreCt, waypointIndex, mockLocations, null, last, timeZoneId, detectedActivitiesList);
	}

	public StatusCheckRequest(LocationHistory userLocation, RouteToken routeToken, ItemHash warningsHash,
							  WebplannerLastRoute webPlannerLastRoute, boolean ignoreCt, Integer waypointIndex, Boolean mockLocations,
							  Boolean last, ItemHash statsHash, String timeZoneId, DetectedActivityList[] detectedActivitiesList,
							  String clientLog) {

		// The single clientLog string is stored as client.log; no events array and no location
		// warnings hash are passed on.
		this(userLocation, routeToken, warningsHash, webPlannerLastRoute, ignoreCt, waypointIndex, mockLocations, null, last,
				statsHash, timeZoneId, detectedActivitiesList, clientLog, null, null);
	}

	public StatusCheckRequest(LocationHistory userLocation, RouteToken routeToken, ItemHash warningsHash,
							  WebplannerLastRoute webPlannerLastRoute, boolean ignoreCt, Integer waypointIndex, Boolean mockLocations,
							  Boolean last, ItemHash statsHash, String timeZoneId, DetectedActivityList[] detectedActivitiesList,
							  String clientLogJsonFormat, String[] clientLogEventsJson) {

		this(userLocation, routeToken, warningsHash, webPlannerLastRoute, ignoreCt, waypointIndex, mockLocations, null, last,
				statsHash, timeZoneId, detectedActivitiesList, clientLogJsonFormat, clientLogEventsJson, null);
	}

	public StatusCheckRequest(LocationHistory userLocation, RouteToken routeToken, ItemHash warningsHash,
							  WebplannerLastRoute webPlannerLastRoute, boolean ignoreCt, Integer waypointIndex, Boolean mockLocations,
							  Short userMcc, Boolean last, String timeZoneId, DetectedActivityList[] detectedActivitiesList) {

		// On this path the statistics hash, both client log values and the location warnings hash
		// are all null.
		this(userLocation, routeToken, warningsHash, webPlannerLastRoute, ignoreCt, waypointIndex, mockLocations, userMcc, last, null,
				timeZoneId, detectedActivitiesList, null, null, null);
	}

	public StatusCheckRequest(LocationHistory userLocation, RouteToken routeToken, ItemHash warningsHash,
							  WebplannerLastRoute webPlannerLastRoute, boolean ignoreCt, Integer waypointIndex, Boolean mockLocations,
							  Short userMcc, Boolean last, ItemHash statsHash, String timeZoneId, DetectedActivityList[] detectedActivitiesList,
							  String clientLogJsonFormat, String[] clientLogEventsJson, ItemHash locationWarningsHash) {

		this();
		DataChunk chunk = storage();
		// These six keys are written even when their value is null.
		chunk.put("user.loc", userLocation);
		chunk.put("route.token", routeToken);
		chunk.put("warnings.hash", warningsHash);
		chunk.put("webplanner.route", webPlannerLastRoute);
		chunk.put("client.log", clientLogJsonFormat);
		chunk.put("client.log.events.json", clientLogEventsJson);
		// ignore.ct is written only when true, and shouldIgnoreCt reads its absence as false.
		if (ignoreCt) {
			chunk.put("ignore.ct", true);
		}
		if (waypointIndex != null) {
			chunk.put("wpt.idx", waypointIndex.intValue());
		}
		// mock.locations is stored as given, null included, and getMockLocations returns the
		// Boolean without a default.
		storage().put("mock.locations", mockLocations);
		// The MCC is stored as a primitive short and read back by getUserMCC as a Short.
		if (userMcc != null) {
			chunk.put("user.mcc", userMcc.shortValue());
		}
		if (last != null) {
			chunk.put("last", last);
		}
		if (statsHash != null) {
			chunk.put("stats.hash", statsHash);
		}
		if (timeZoneId != null) {
			chunk.put("tz", timeZoneId);
		}
		if(detectedActivitiesList != null) {
			chunk.put("detected.activities", detectedActivitiesList);
		}
		// Written even when null, like the first six keys.
		chunk.put("location.warnings.hash", locationWarningsHash);
	}

	public RouteToken getRouteToken() {
		// A packet without a route token yields null instead of a wrapper around a missing chunk.
		DataChunk chunk = storage().getChunk("route.token");
		return chunk != null ? new RouteToken(chunk) : null;
	}

	public ItemHash getWarningsHash() {
		DataChunk chunk = storage().getChunk("warnings.hash");
		return chunk != null ? new ItemHash(chunk) : null;
	}

	/**
	 * Returns the string stored from the clientLog or clientLogJsonFormat constructor argument.
	 */
	@Deprecated
	public String getClientLog() {
		return storage().getString("client.log");
	}

	public String[] getClientLogEventsJson() {
		return storage().getStringArray("client.log.events.json");
	}

	public ItemHash getSystemStatsHash() {
		return ItemHash.unwrap(storage().getChunk("stats.hash"));
	}

	public ItemHash getLocationWarningsHash() {
		return ItemHash.unwrap(storage().getChunk("location.warnings.hash"));
	}

	public LocationHistory getUserLocation() {
		return new LocationHistory(storage().getChunk("user.loc"));
	}

	public WebplannerLastRoute getWebPlannerLastRoute() {
		DataChunk chunk = storage().getChunk("webplanner.route");
		return chunk != null ? new WebplannerLastRoute(chunk) : null;
	}

	public boolean shouldIgnoreCt() {
		Boolean b = storage().getBoolean("ignore.ct");
		return b != null ? b : false;
	}
	
	public Boolean getMockLocations() {
		return storage().getBoolean("mock.locations");
	}

	/**
	 * An absent or null last entry reads as false. So a constructor given last as null and one
	 * given FALSE look the same here.
	 */
	public boolean isLastStatus() {
		Boolean last = storage().getBoolean("last");
		return last != null ? last : false;
	}
	
	public Short getUserMCC() {
		return storage().getShort("user.mcc");
	}
	
	/**
	 * Returns an array in every case: a missing or empty chunk array gives length 0. Otherwise
	 * each chunk is unwrapped in order, so three stored chunks give a three-element array with
	 * matching positions.
	 */
	public DetectedActivityList[] getArrayDetectedActivityList() {
		DataChunk[] arrayDetectedActivityListChunk = storage().getChunkArray("detected.activities");
		DetectedActivityList[] arrayDetectedActivityList = new DetectedActivityList[0];
		if(arrayDetectedActivityListChunk != null && arrayDetectedActivityListChunk.length != 0) {
			arrayDetectedActivityList = new DetectedActivityList[arrayDetectedActivityListChunk.length];
			for (int i = 0; i < arrayDetectedActivityListChunk.length; i++) {
				arrayDetectedActivityList[i] = DetectedActivityList.unwrap(arrayDetectedActivityListChunk[i]);
			}
		}
		return arrayDetectedActivityList;
	}
}
