/*
 * A mutable builder that starts empty or copies a Waypoint, lets callers replace the location and
 * the service, arrival and departure times through chained setters, and creates a new Waypoint in
 * build. The location is either a landmark or a place, and each location setter clears the other
 * kind.
 */
package com.welrira.util;

import com.welrira.datamodel.LandmarkWrapper;
import com.welrira.net.protocol.objects.InterestingPlaceDescriptor;
import com.welrira.net.protocol.objects.ServiceTime;
import com.welrira.net.protocol.objects.Waypoint;

import java.util.Date;

public class WaypointBuilder {
	
	public InterestingPlaceDescriptor place;
	public LandmarkWrapper landmark;

	public ServiceTime serviceTime;
	public Date arrivalTime;
	public Date departureTime;

	public WaypointBuilder() {
	}

	public WaypointBuilder(Waypoint waypoint) {
		// Only the field matching the waypoint's kind is filled; the other stays null.
		if (waypoint.isPlace()) {
			place = waypoint.getPlaceDescriptor();
		} else {
			landmark = waypoint.getLandmarkWrapper();
		}
		serviceTime = waypoint.getServiceTime();
		arrivalTime = waypoint.getArrivalTime();
		departureTime = waypoint.getDepartureTime();
	}

	public Waypoint build() {
		// A set landmark takes precedence; otherwise place is passed as is, which is null when no
		// location was set.
		if (landmark != null) {
			return new Waypoint(landmark, serviceTime, arrivalTime, departureTime);
		} else {
			return new Waypoint(place, serviceTime, arrivalTime, departureTime);
		}
	}

	public WaypointBuilder setLocation(LandmarkWrapper landmark) {
		this.landmark = landmark;
		this.place = null;
		return this;
	}

	public WaypointBuilder setLocation(InterestingPlaceDescriptor place) {
		this.place = place;
		// Clearing the landmark here matters, because build checks the landmark first and would
		// otherwise ignore the new place.
		this.landmark = null;
		return this;
	}

	public WaypointBuilder setArrivalTime(Date arrivalTime) {
		this.arrivalTime = arrivalTime;
		return this;
	}

	public WaypointBuilder setDepartureTime(Date departureTime) {
		this.departureTime = departureTime;
		return this;
	}

	public WaypointBuilder setServiceTime(ServiceTime serviceTime) {
		this.serviceTime = serviceTime;
		return this;
	}

}
