/*
 * Answer to a status check that bundles route warnings, a new or current route, live routes, day
 * and roaming flags, a recalculation reason, a web planner route, system stats, location history,
 * log upload instructions and server prompts into packet storage. The nine- and twelve-argument
 * constructors delegate to the fourteen-argument one, passing false for clientLogsStored and null
 * for locationWarnings; the nine-argument form also passes null system stats, Boolean.FALSE for
 * sendLogs and no log categories. After construction, setters and clearLocationsDescription adjust
 * single fields, and getters rebuild typed objects from the stored chunks.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.LocationHistoryDescription;
import com.welrira.net.protocol.objects.RouteDefinition;
import com.welrira.net.protocol.objects.ServerPromptList;
import com.welrira.net.protocol.objects.SystemStatsWithHash;
import com.welrira.net.protocol.objects.WarningSetWithHash;
import com.welrira.net.protocol.objects.WebplannerRouteDeclaration;

public class StatusCheckResponse extends DataPacket {
	public StatusCheckResponse() {
		super(131078);
	}

	public StatusCheckResponse(WarningSetWithHash warnings, RouteDefinition newRoute, boolean isDay,
			String recalculationReason, WebplannerRouteDeclaration webPlannerRouteDeclaration, Boolean isRoaming,
			RouteDefinition[] liveRoutes, RouteDefinition currentRoute, LocationHistoryDescription locationsDescription) {
		this(warnings, newRoute, isDay, recalculationReason, webPlannerRouteDeclaration, isRoaming, null, liveRoutes, currentRoute,
				locationsDescription, Boolean.FALSE, null, false, null);
	}

	public StatusCheckResponse(WarningSetWithHash warnings, RouteDefinition newRoute, boolean isDay,
			String recalculationReason, WebplannerRouteDeclaration webPlannerRouteDeclaration, Boolean isRoaming,
			SystemStatsWithHash sysStats, RouteDefinition[] liveRoutes, RouteDefinition currentRoute,
			LocationHistoryDescription locationsDescription, Boolean sendLogs, String[] sendLogsCategories) {
		this(warnings, newRoute, isDay, recalculationReason, webPlannerRouteDeclaration, isRoaming, sysStats, liveRoutes, currentRoute,
				locationsDescription, sendLogs, sendLogsCategories, false, null);
	}

	public StatusCheckResponse(WarningSetWithHash warnings, RouteDefinition newRoute, boolean isDay,
			String recalculationReason, WebplannerRouteDeclaration webPlannerRouteDeclaration, Boolean isRoaming,
			SystemStatsWithHash sysStats, RouteDefinition[] liveRoutes, RouteDefinition currentRoute,
			LocationHistoryDescription locationsDescription, Boolean sendLogs, String[] sendLogsCategories,
			boolean clientLogsStored, WarningSetWithHash locationWarnings) {
		// Warnings, newRoute, the reason, the web planner route and the log fields are written
		// even when null, while isRoaming, sysStats, liveRoutes, currentRoute and
		// locationsDescription are written only when non-null, so their keys are otherwise absent.
		this();
		DataChunk data = storage();
		data.put("route.warnings", warnings);
		data.put("new.route", newRoute);
		data.put("is.day", isDay);
		// The $$ prefix is part of the key and must match getTripRecalculationReason.
		data.put("$$recalc.reason", recalculationReason);
		data.put("webplanner.route", webPlannerRouteDeclaration);
		data.put("send.logs", sendLogs);
		data.put("send.logs.categories", sendLogsCategories);
		data.put("client.logs.stored", clientLogsStored);
		if (isRoaming != null) {
			// Unboxed before storing, so this key exists only when a roaming value was supplied.
			data.put("is.roaming", isRoaming.booleanValue());
		}
		if (sysStats != null) {
			data.put("system.stats", sysStats);
		}
		if (liveRoutes != null) {
			data.put("live.trips.routes", liveRoutes);
		}
		if (currentRoute != null) {
			data.put("current.route", currentRoute);
		}
		if (locationsDescription != null) {
			data.put("user.location.desc", locationsDescription);
		}
		// Written unconditionally, so packets from the nine- and twelve-argument constructors
		// store null here.
		data.put("location.warnings", locationWarnings);
	}

	public void addWebPlannerRouteDeclaration(WebplannerRouteDeclaration webPlannerRouteDeclaration) {
		storage().put("webplanner.route", webPlannerRouteDeclaration);
	}

	public boolean areLogsStored() {
		Boolean clientLogsStored = storage().getBoolean("client.logs.stored");
		// Treats a missing flag as false, so packets from the no-argument constructor report no
		// stored logs.
		return clientLogsStored != null && clientLogsStored;
	}

	/**
	 * Removes the key entirely, so getLocationsDescription afterwards returns null.
	 */
	public void clearLocationsDescription() {
		storage().remove("user.location.desc");
	}

	public RouteDefinition getCurrentRoute() {
		DataChunk data = storage().getChunk("current.route");
		return data != null ? new RouteDefinition(data) : null;
	}

	public boolean getIsDay() {
		// Unboxes the stored Boolean, so the key must be present, as every argument-taking
		// constructor ensures.
		return storage().getBoolean("is.day");
	}

	public RouteDefinition[] getLiveRoutes() {
		DataChunk[] chunks = storage().getChunkArray("live.trips.routes");
		// A missing array gives an empty result, not null; three stored chunks give a
		// three-element array, each chunk wrapped as a RouteDefinition in order.
		RouteDefinition[] rd = new RouteDefinition[chunks != null ? chunks.length : 0];
		for (int i = 0; i < rd.length; ++i) {
			rd[i] = new RouteDefinition(chunks[i]);
		}
		return rd;
	}

	public WarningSetWithHash getLocationWarnings() {
		return WarningSetWithHash.unwrap(storage().getChunk("location.warnings"));
	}

	public LocationHistoryDescription getLocationsDescription() {
		DataChunk data = storage().getChunk("user.location.desc");
		return data != null ? new LocationHistoryDescription(data) : null;
	}

	public RouteDefinition getNewRouteDefinition() {
		DataChunk data = storage().getChunk("new.route");
		return data != null ? new RouteDefinition(data) : null;
	}

	public WarningSetWithHash getRouteWarnings() {
		return WarningSetWithHash.unwrap(storage().getChunk("route.warnings"));
	}

	public String[] getSendLogsCategories() {
		return storage().getStringArray("send.logs.categories");
	}

	/**
	 * No constructor writes the prompt key; only setServerPrompt does, so this returns null until
	 * that setter runs.
	 */
	public ServerPromptList getServerPormpt() {
		DataChunk data = storage().getChunk("prompt");
		return data != null ? new ServerPromptList(data) : null;
	}

	public SystemStatsWithHash getSystemStats() {
		return SystemStatsWithHash.unwrap(storage().getChunk("system.stats"));
	}

	public String getTripRecalculationReason() {
		return storage().getString("$$recalc.reason");
	}

	public WebplannerRouteDeclaration getWebPlannerRouteDeclaration() {
		DataChunk data = storage().getChunk("webplanner.route");
		return data == null ? null : new WebplannerRouteDeclaration(data);
	}

	public Boolean isRoaming() {
		return storage().getBoolean("is.roaming");
	}

	public Boolean isSendLogs() {
		return storage().getBoolean("send.logs");
	}

	/**
	 * Overwrites the value the constructor stored, so the last call wins.
	 */
	public void setLogsStored(boolean stored) {
		storage().put("client.logs.stored", stored);
	}

	public void setSendLogs(Boolean sendLogs) {
		storage().put("send.logs", sendLogs);
	}

	public void setSendLogsCategories(String[] sendLogsCategoriesArray) {
		storage().put("send.logs.categories", sendLogsCategoriesArray);
	}

	public void setServerPrompt(ServerPromptList prompt) {
		storage().put("prompt", prompt);
	}
}
