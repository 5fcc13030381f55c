/*
 * Describes a route request: its waypoints, the user's location history, the route kind, a type id
 * and optional flags and settings. The chunk constructor reads every field and picks the settings
 * class from the kind, and toDataChunk writes them back, leaving out each nullable field that is
 * null. reduce builds a shorter declaration that starts at the user location index.
 * getViaRoutePoints derives the intermediate stops from the waypoints and whether the route starts
 * at the user location.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.Misc;
import com.welrira.utils.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import unnamed.GenericRouteSettings;

public class RouteDeclaration implements
	DataChunk.Serializable {

    public final WaypointsList routePoints;

    public final LocationHistory userLocation;

    /**
     * Position in routePoints that reduce uses as the new first point; null means no such
     * position.
     */
    public final Integer userLocationIndex;

    public final int kind;

    public final Integer typeId;

    /**
     * Read from the "type_id" key; getTypeId falls back to it when typeId is null.
     */
    public final Integer typeIdOld;

    public final RouteSettings routeSettings;

    public final Boolean toll;

    public final Boolean ferry;

    public final Date startDate;

    public final Boolean computeAlternative;

    public final Boolean recompute;

    public final Float restrictedDistance;

    public RouteDeclaration(DataChunk chunk) {
	this.routePoints = new WaypointsList(chunk.getChunk("route.pts"));
	this.userLocation = new LocationHistory(chunk.getChunk("user.loc"));
	this.userLocationIndex = chunk.getInt("user.idx");
	this.kind = chunk.getInt("kind");
	this.typeId = chunk.getInt("type.id");
	this.typeIdOld = chunk.getInt("type_id");
	// Relies on kind being assigned above, since createSettings chooses the settings class from
	// it.
	this.routeSettings = createSettings(kind, chunk.getChunk("route.sts"));
	this.toll = chunk.getBoolean("toll");
	this.ferry = chunk.getBoolean("ferry");
	// The value is epoch milliseconds as written by toDataChunk via getTime; an absent key leaves
	// the date null.
	this.startDate = chunk.containsKey("start") ? new Date(chunk
		.getLong("start")) : null;
	this.computeAlternative = chunk.getBoolean("alt");
	this.recompute = chunk.getBoolean("recompute");
	this.restrictedDistance = chunk.getFloat("restricted.distance");
    }

    /**
     * toll, ferry and typeIdOld cannot be given here and are set to null, so toDataChunk omits
     * them.
     */
    public RouteDeclaration(WaypointsList routePoints,
	    LocationHistory userLocation, Integer userLocationIndex, int kind,
	    Integer typeId, RouteSettings routeSettings, Date startDate,
	    Boolean computeAlternative, Boolean recompute,
	    Float restrictedDistance) {
	this.routePoints = routePoints;
	this.userLocation = userLocation;
	this.userLocationIndex = userLocationIndex;
	this.kind = kind;
	this.typeId = typeId;
	this.typeIdOld = null;
	this.routeSettings = routeSettings;
	this.toll = null;
	this.ferry = null;
	this.startDate = startDate;
	this.computeAlternative = computeAlternative;
	this.recompute = recompute;
	this.restrictedDistance = restrictedDistance;
    }

    /**
     * Uses the raw typeId field, not getTypeId, so a declaration whose id exists only in typeIdOld
     * compares as having a null type.
     */
    public final static boolean areIdenticalByPointsKindType(
	    RouteDeclaration one, RouteDeclaration other) {
	if (one.kind != other.kind)
	    return false;
	if (!NumberUtil.areEqual(one.typeId, other.typeId))
	    return false;
	return WaypointsList.areEquivalent(one.getRoutePoints(),
		other.getRoutePoints());
    }

    /**
     * Kind 1 yields ByCarRouteSettings, kind 3 yields PublicTransportRouteSettings, and any other
     * kind yields GenericRouteSettings; a null chunk yields null for every kind.
     */
    public static RouteSettings createSettings(int kind, DataChunk chunk) {
	if (chunk == null)
	    return null;
    switch (kind) {
        case 1: // by car
                return new ByCarRouteSettings(chunk);
        case 3: // public transport
                return new PublicTransportRouteSettings(chunk);
        default:
                return new GenericRouteSettings(chunk);
    }
    }

    /**
     * A null array gives null, and each element goes through unwrap, so a null element stays null
     * in the result.
     */
    public static RouteDeclaration[] fromArray(DataChunk[] chunk) {
	RouteDeclaration[] three = null;
	if (chunk != null) {
	    three = new RouteDeclaration[chunk.length];
	    for (int i = 0; i < three.length; i++)
		three[i] = unwrap(chunk[i]);
	}
	return three;
    }

    public static RouteDeclaration unwrap(DataChunkWrapper wrapper) {
	return wrapper != null ? new RouteDeclaration(wrapper.getDataChunk())
		: null;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (!(obj instanceof RouteDeclaration))
	    return false;
	RouteDeclaration other = (RouteDeclaration) obj;
	if (!Misc.areEqual(routePoints, other.routePoints))
	    return false;
	if (!Misc.areEqual(userLocation, other.userLocation))
	    return false;
	if (!Misc.areEqual(userLocationIndex, other.userLocationIndex))
	    return false;
	if (kind != other.kind)
	    return false;
	if (!Misc.areEqual(typeId, other.typeId))
	    return false;
	if (!Misc.areEqual(typeIdOld, other.typeIdOld))
	    return false;
	if (!Misc.areEqual(routeSettings, other.routeSettings))
	    return false;
	if (!Misc.areEqual(toll, other.toll))
	    return false;
	if (!Misc.areEqual(ferry, other.ferry))
	    return false;
	if (!Misc.areEqual(startDate, other.startDate))
	    return false;
	if (!Misc.areEqual(computeAlternative, other.computeAlternative))
	    return false;
	if (!Misc.areEqual(recompute, other.recompute))
	    return false;
	if (!Misc.areEqual(restrictedDistance, other.restrictedDistance))
	    return false;
	return true;
    }

    @Override
    public int hashCode() {
	// Hashes exactly the fields that equals compares, keeping equal declarations in the same hash
	// bucket.
	return Objects.hash(routePoints, userLocation, userLocationIndex, kind, typeId, typeIdOld,
		routeSettings, toll, ferry, startDate, computeAlternative, recompute, restrictedDistance);
    }

    public Boolean getComputeAlternative() {
	return computeAlternative;
    }

    @Deprecated
    public Boolean getFerry() {
	return ferry;
    }

    public int getKind() {
	return kind;
    }

    public Boolean getRecompute() {
	return recompute;
    }

    public Float getRestrictedDistance() {
	return restrictedDistance;
    }

    public WaypointsList getRoutePoints() {
	return routePoints;
    }

    public RouteSettings getRouteSettings() {
	return routeSettings;
    }

    public Date getStartDate() {
	return startDate;
    }

    @Deprecated
    public Boolean getToll() {
	return toll;
    }

    /**
     * Example: a chunk carrying only "type_id" = 5 gives typeId null, so 5 is returned.
     */
    public Integer getTypeId() {
	return typeId != null ? typeId : typeIdOld;
    }

    public LocationHistory getUserLocation() {
	return userLocation;
    }

    public Integer getUserLocationIndex() {
	return userLocationIndex;
    }

    /**
     * The first point is skipped unless the route starts from the user location, and the last
     * point, the destination, is always skipped.
     */
    public List<Waypoint> getViaRoutePoints() {
	int lowerIndex = !isFromCurrentLocation() ? 1 : 0;
	// Example: with 4 points, not from the current location, the range is 1..2, and from the
	// current location it is 0..2; with one point the range is empty.
	int upperIndex = routePoints.getCount() - 2; // skip destination point
	if (lowerIndex <= upperIndex) {
	    List<Waypoint> viaRoutePoints = new ArrayList<Waypoint>(
		    upperIndex - lowerIndex + 1);
	    for (int i = lowerIndex; i <= upperIndex; i++)
		viaRoutePoints.add(routePoints.get(i));
	    return viaRoutePoints;
	}
	return Collections.emptyList();
    }

    public boolean isFromCurrentLocation() {
	return userLocation.getCount() > 0;
    }

    public boolean isLiveTrips() {
	// Only kind 1 reaches the cast, and createSettings builds ByCarRouteSettings for that kind;
	// every other kind returns false.
	return getKind() == 1 ? ((ByCarRouteSettings) routeSettings)
		.isLiveTrips() : false;
    }

    public boolean isReducible() {
	// True only when points come before the user location index, which gives reduce something to
	// drop.
	return userLocationIndex != null && userLocationIndex > 0;
    }

    public boolean isValid() {
	// A declaration without an index is valid, and one with an index also needs a non-empty user
	// location.
	return getUserLocationIndex() == null
		|| (getUserLocation() != null && getUserLocation().getCount() != 0);
    }

    public RouteDeclaration reduce() {
	if (!isReducible())
	    return this;
	int i = userLocationIndex;
	// Passes the user location index and the point count as bounds; example: index 2 with 5 points
	// gives bounds 2 and 5.
	WaypointsList reducedRoutePoints = new WaypointsList(routePoints, i,
		routePoints.getCount());
	// The new index is 0, so isReducible is false on the result and a second reduce returns it
	// unchanged.
	return new RouteDeclaration(reducedRoutePoints, userLocation, 0,
		kind, typeId, routeSettings, startDate,
		computeAlternative, recompute, restrictedDistance);
    }

    @Override
    public DataChunk toDataChunk() {
	DataChunk chunk = new DataChunk();
	// Route points and user location are written unconditionally, while every nullable field below
	// is written only when set.
	chunk.put("route.pts", routePoints);
	chunk.put("user.loc", userLocation);
	if (userLocationIndex != null)
	    chunk.put("user.idx", userLocationIndex.intValue());
	chunk.put("kind", kind);
	if (typeId != null)
	    chunk.put("type.id", typeId.intValue());
	if (typeIdOld != null)
	    chunk.put("type_id", typeIdOld.intValue());
	if (routeSettings != null)
	    chunk.put("route.sts", routeSettings);
	if (toll != null)
	    chunk.put("toll", toll.booleanValue());
	if (ferry != null)
	    chunk.put("ferry", ferry.booleanValue());
	if (startDate != null)
	    chunk.put("start", startDate.getTime());
	if (computeAlternative != null)
	    chunk.put("alt", computeAlternative.booleanValue());
	if (recompute != null)
	    chunk.put("recompute", recompute.booleanValue());
	if (restrictedDistance != null)
	    chunk.put("restricted.distance", restrictedDistance.floatValue());
	return chunk;
    }

    @Override
    public String toString() {
	return "routePoints: " + routePoints + ", userLocation: " + userLocation
		+ ", userLocationIndex: " + userLocationIndex + ", kind: "
		+ kind + ", typeId: " + typeId + ", typeIdOld: " + typeIdOld
		+ ", routeSettings: " + routeSettings + ", toll: " + toll
		+ ", ferry: " + ferry + ", startDate: " + startDate
		+ ", computeAlternative: " + computeAlternative
		+ ", recompute: " + recompute + ", restrictedDistance: "
		+ restrictedDistance;
    }
}
