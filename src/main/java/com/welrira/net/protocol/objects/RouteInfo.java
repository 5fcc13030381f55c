/*
 * Holds one computed route in final fields: its waypoints, via-point order, route type id,
 * description, travel times, optional cost, fuel and length, provider, abroad flag, warning text
 * and ferry flag. It is built either from explicit values or from a DataChunk. toDataChunk writes
 * the same thirteen keys that the DataChunk constructor reads, so a route survives a round trip.
 * success() reports a route as successful exactly when its warning message is null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.Misc;

import java.util.Arrays;

public class RouteInfo implements DataChunk.Serializable {
	public final WaypointsList waypoints;
	public final int [] viaWaypointOrder;
	public final int typeId;
	public final String description;
	public final long travelTime;
	public final long freeFlowTravelTime;
	public final Float cost;
	public final Float fuel;
	public final Float length;
	public final String provider;
	public final Boolean abroad;
	public final String warnMessage;
	public final boolean hasFerry;
	
	/**
	 * The argument order is cost, length, fuel, unlike the field order cost, fuel, length;
	 * swapping two of these Float arguments still compiles, so callers must check the order.
	 */
	public RouteInfo(WaypointsList waypoints, int [] viaWaypointOrder, int typeId, String description,
			long travelTime, long freeFlowTravelTime, Float cost, Float length, Float fuel, String provider, Boolean abroad, String warnMessage, boolean hasFerry) {
		super();
		this.waypoints = waypoints;
		this.viaWaypointOrder = viaWaypointOrder;
		this.typeId = typeId;
		this.description = description;
		this.travelTime = travelTime;
		this.freeFlowTravelTime = freeFlowTravelTime;
		this.cost = cost;
		this.fuel = fuel;
		this.length = length;
		this.provider = provider;
		this.abroad = abroad;
		this.warnMessage = warnMessage;
		this.hasFerry = hasFerry;
	}
	
	public RouteInfo(DataChunk dc) {
		this.description = dc.getString("description");
		// The Long from getLong is unboxed here, so a chunk without travel.time cannot be loaded;
		// free.flow.travel.time below is guarded instead.
		this.travelTime = dc.getLong("travel.time");
		this.waypoints = new WaypointsList(dc.getChunk("waypoints"));
		this.viaWaypointOrder = dc.getIntArray("via.order");
		this.typeId = dc.getInt("type.id");
		this.cost = dc.getFloat("cost");
		this.fuel = dc.getFloat("fuel");
		this.length = dc.getFloat("length");
		this.provider = dc.getString("provider");
		this.abroad = dc.getBoolean("abroad");
		this.warnMessage = dc.getString("warn.msg");
		// These two keys may be absent: a missing has.ferry reads as false and a missing
		// free.flow.travel.time as 0.
		this.hasFerry = dc.getBoolean("has.ferry") != null ? dc.getBoolean("has.ferry") : false;
		this.freeFlowTravelTime = dc.getLong("free.flow.travel.time") != null ? dc.getLong("free.flow.travel.time") : 0; 
	}
	
	public static RouteInfo unwrap(DataChunkWrapper wrapper) {
		// A null wrapper gives null rather than a route, so callers must check the result.
		return (wrapper != null) ? new RouteInfo(wrapper.getDataChunk()) : null;
	}
	
	/**
	 * Compares every field except freeFlowTravelTime, so two routes differing only there are
	 * equal. hashCode below leaves it out as well.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		if (!(obj instanceof RouteInfo)) {
			return false;
		}
		
		RouteInfo routeInfo = (RouteInfo)obj;
		boolean result = true;
		result = result && (Misc.areEqual(waypoints, routeInfo.waypoints));
		// Arrays.equals compares the via order by content and treats two null arrays as equal.
		result = result && (Arrays.equals(viaWaypointOrder, routeInfo.viaWaypointOrder));
		result = result && (this.typeId == routeInfo.typeId);
		result = result && (Misc.areEqual(description, routeInfo.description));
		result = result && (this.travelTime == routeInfo.travelTime);
		result = result && (Misc.areEqual(cost, routeInfo.cost));
		result = result && (Misc.areEqual(fuel, routeInfo.fuel));
		result = result && (Misc.areEqual(length, routeInfo.length));
		result = result && (Misc.areEqual(provider, routeInfo.provider));
		result = result && (Misc.areEqual(abroad, routeInfo.abroad));
		result = result && (Misc.areEqual(warnMessage, routeInfo.warnMessage));
		result = result && (this.hasFerry == routeInfo.hasFerry);
		return result;
	}

	@Override
	public int hashCode() {
		// The via order is hashed by content with Arrays.hashCode, so routes that are equal under
		// Arrays.equals also hash alike; primitive fields are boxed into the Object array.
		return Arrays.hashCode(new Object[] {waypoints, Arrays.hashCode(viaWaypointOrder), typeId, description,
				travelTime, cost, fuel, length, provider, abroad, warnMessage, hasFerry});
	}

	public Float getCost() {
		return cost;
	}

	public String getDescription() {
		return description;
	}

	public Float getFuel() {
		return fuel;
	}

	public Float getLength() {
		return length;
	}

	/**
	 * Returns planner's provider name.
	 */
	public String getProvider() {
		return provider;
	}

	public long getTravelTime() {
		return travelTime;
	}

	public int getTypeId() {
		return typeId;
	}
	
	/**
	 * Hands out a fresh copy, so writing into the returned array leaves this route's order
	 * unchanged; a null order is returned as null.
	 */
	public int[] getViaWaypointOrder() {
		if (viaWaypointOrder != null) {
			int[] copy = new int[viaWaypointOrder.length];
			System.arraycopy(viaWaypointOrder, 0, copy, 0, viaWaypointOrder.length);
			return copy;
		}
		else {
			return null;
		}
	}

	public String getWarnMessage() {
		return warnMessage;
	}

	public WaypointsList getWaypoints() {
		return waypoints;
	}

	public Boolean isAbroad() {
		return abroad;
	}
	
	public boolean isHasFerry() {
		return hasFerry;
	}

	/**
	 * Any non-null warning text makes the route count as failed.
	 */
	public boolean success() {
		return warnMessage == null;
	}

	@Override
	public DataChunk toDataChunk() {
		// Keys here must match those read by the DataChunk constructor; renaming a key on only one
		// side breaks loading.
		DataChunk dc = new DataChunk();
		dc.put("waypoints", this.waypoints);
		dc.put("via.order", this.viaWaypointOrder);
		dc.put("type.id", this.typeId);
		dc.put("description", this.description);
		dc.put("travel.time", this.travelTime);
		dc.put("free.flow.travel.time", this.freeFlowTravelTime);
		dc.put("cost", this.cost);
		dc.put("fuel", this.fuel);
		dc.put("length", this.length);
		dc.put("provider", this.provider);
		dc.put("abroad", this.abroad);
		dc.put("warn.msg", this.warnMessage);
		dc.put("has.ferry", this.hasFerry);
		return dc;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RouteInfo [waypoints=");
		builder.append(this.waypoints);
		// The via order is left out of the text when null, while every other field is printed even
		// if it is null.
		if (this.viaWaypointOrder != null) {
			builder.append(", viaWaypointsOrder=");
			builder.append(Arrays.toString(this.viaWaypointOrder));
		}
		builder.append(", typeId=");
		builder.append(this.typeId);
		builder.append(", description=");
		builder.append(this.description);
		builder.append(", travelTime=");
		builder.append(this.travelTime);
		builder.append(", cost=");
		builder.append(this.cost);
		builder.append(", fuel=");
		builder.append(this.fuel);
		builder.append(", length=");
		builder.append(this.length);
		builder.append(", provider=");
		builder.append(this.provider);
		builder.append(", abroad=");
		builder.append(this.abroad);
		builder.append(", warnMessage=");
		builder.append(this.warnMessage);
		builder.append(", hasFerry=");
		builder.append(this.hasFerry);
		builder.append("]");
		return builder.toString();
	}

	
}
