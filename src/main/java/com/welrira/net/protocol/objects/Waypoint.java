/*
 * Represents a route waypoint whose location is either an InterestingPlaceDescriptor or a
 * LandmarkWrapper, together with an optional service time and arrival and departure dates. isPlace
 * tests which of the two the location is, and the accessors below branch on it and cast location
 * to match. toDataChunk records that choice as is.place so the chunk constructor can rebuild the
 * right type. Instances are immutable, and cleanPrecision and withArrivalAndDeparture return new
 * waypoints that keep the other fields.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.Address;
import com.welrira.datamodel.Displayable;
import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.LandmarkWrapper;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.Misc;

import java.util.Date;

import unnamed.StringUtils;

public class Waypoint implements Displayable, ManeuverCueData {
	public final Date arrivalTime;
	public final Date departureTime;

	public final boolean exact;
	/**
	 * Holds either of the two location types; the casts in the accessors assume nothing else is
	 * stored, so passing another Serializable to the five-argument constructor makes them throw
	 * ClassCastException.
	 */
	public final DataChunk.Serializable location;
	public final ServiceTime serviceTime;
	public final Void extra;

	public Waypoint(LandmarkWrapper landmark) {
		this(landmark, null);
	}

	public Waypoint(LandmarkWrapper landmark, ServiceTime serviceTime) {
		this(landmark, serviceTime, null, null);
	}

	public Waypoint(LandmarkWrapper landmark, ServiceTime serviceTime, Date arrivalTime, Date departureTime) {
		this(null, landmark, serviceTime, arrivalTime, departureTime);
	}

	public Waypoint(InterestingPlaceDescriptor place) {
		this(place, null);
	}

	public Waypoint(InterestingPlaceDescriptor place, ServiceTime serviceTime) {
		this(place, serviceTime, null, null);
	}

	public Waypoint(InterestingPlaceDescriptor place, ServiceTime serviceTime, Date arrivalTime, Date departureTime) {
		this(null, place, serviceTime, arrivalTime, departureTime);
	}

	/**
	 * Every other non-chunk constructor ends here; it rejects a null location and always sets
	 * exact to true.
	 */
	public Waypoint(Void extra, DataChunk.Serializable location, ServiceTime serviceTime, Date arrivalTime, Date departureTime) {
		if (location == null)
			throw new NullPointerException();
		this.location = location;
		this.exact = true;
		this.extra = extra;
		this.serviceTime = serviceTime;
		this.arrivalTime = arrivalTime;
		this.departureTime = departureTime;
	}

	public Waypoint(DataChunk chunk) {
		// is.place selects which location type to build from the location sub-chunk.
		if (chunk.getBoolean("is.place"))
			this.location = new InterestingPlaceDescriptor(chunk.getChunk("location"));
		else
			this.location = new LandmarkWrapper(chunk.getChunk("location"));

		// A missing exact key reads as true, matching what the other constructors set; missing
		// arr.time or dep.time keys leave those dates null.
		this.exact = chunk.containsKey("exact") ? chunk.getBoolean("exact") : true;
		this.serviceTime = ServiceTime.unwrap(chunk.getChunk("srv.time"));
		this.arrivalTime = chunk.containsKey("arr.time") ? new Date(chunk.getLong("arr.time")) : null;
		this.departureTime = chunk.containsKey("dep.time") ? new Date(chunk.getLong("dep.time")) : null;
		this.extra = null;
	}

	/**
	 * Keeps extra, the service time and the dates, and replaces only the location with the
	 * cleanPrecision copy for its own type.
	 */
	public static Waypoint cleanPrecision(Waypoint src) {
		DataChunk.Serializable location = src.isPlace() ? InterestingPlaceDescriptor.cleanPrecision((InterestingPlaceDescriptor) src.location) :
				LandmarkWrapper.cleanPrecision((LandmarkWrapper) src.location);
		return new Waypoint(src.extra, location, src.serviceTime, src.arrivalTime, src.departureTime);
	}

	public static Waypoint unwrap(DataChunkWrapper chunk) {
		return chunk != null ? new Waypoint(chunk.getDataChunk()) : null;
	}

	@Override public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses instanceof rather than a class check, and compares location, exact, service time
		// and both dates through Misc.areEqual.
		if (!(obj instanceof Waypoint))
			return false;
		Waypoint other = (Waypoint) obj;

		if (!Misc.areEqual(this.location, other.location))
			return false;
		if (!Misc.areEqual(this.exact, other.exact))
			return false;
		if (!Misc.areEqual(this.serviceTime, other.serviceTime))
			return false;
		if (!Misc.areEqual(this.arrivalTime, other.arrivalTime))
			return false;
		if (!Misc.areEqual(this.departureTime, other.departureTime))
			return false;

		return true;
	}

	public Address getAddress() {
		Landmark landmark = getLandmark();
		return landmark instanceof Address ? (Address) landmark : null;
	}

	/**
	 * Returns null unless the two locations roughly match. On a match it returns this when this is
	 * a place and other otherwise, so a place is preferred over a plain landmark.
	 */
	public Waypoint getApproximateMatch(Waypoint other) {
		Waypoint approximate = null;

		if (this.isPlace()) {
			InterestingPlaceDescriptor place;

			place = (InterestingPlaceDescriptor) this.location;
			if (other.isPlace()) {
				if (place.roughlyEquals((InterestingPlaceDescriptor) other.location))
					approximate = this;
			} else
				if (place.roughlyEquals((LandmarkWrapper) other.location))
					approximate = this;
		} else {
			LandmarkWrapper landmarkWrapper;

			landmarkWrapper = (LandmarkWrapper) this.location;
			if (other.isPlace()) {
				if (((InterestingPlaceDescriptor) other.location).roughlyEquals(landmarkWrapper))
					approximate = other;
			} else {
				if (((LandmarkWrapper) other.location).roughlyEquals(landmarkWrapper))
					approximate = other;
			}
		}

		return approximate;
	}

	public Date getArrivalTime() {
		return this.arrivalTime;
	}

	public Date getDepartureTime() {
		return this.departureTime;
	}

	public InterestingPlaceDescriptor getInterestingPlaceDescriptor() {
		return isPlace() ? (InterestingPlaceDescriptor) this.location : null;
	}

	public Landmark getLandmark() {
		return isPlace() ? ((InterestingPlaceDescriptor) this.location).getLocation() : ((LandmarkWrapper) this.location).getLandmark();
	}

	public LandmarkWrapper getLandmarkWrapper() {
		return !isPlace() ? (LandmarkWrapper) this.location : null;
	}

	@Override
	public String getLongName() {
		// For a place, joins the place name and its location's long name with a comma and a space.
		return isPlace() ? StringUtils.concat(((InterestingPlaceDescriptor) this.location).getName(), ", ", ((InterestingPlaceDescriptor) this.location).getLocation().getLongName()) :
				((LandmarkWrapper) this.location).getLandmark().getLongName();
	}

	@Override
	public String getName() {
		return isPlace() ? ((InterestingPlaceDescriptor) this.location).getName() : ((LandmarkWrapper) this.location).getLandmark().getName();
	}

	public InterestingPlaceDescriptor getPlaceDescriptor() {
		return isPlace() ? (InterestingPlaceDescriptor) this.location : null;
	}

	public Integer getPrecision() {
		// For a place, precision and indicativeness are read from the descriptor's own
		// LandmarkWrapper.
		return isPlace() ? ((InterestingPlaceDescriptor) this.location).getLandmarkWrapper().getPrecision() : ((LandmarkWrapper) this.location).getPrecision();
	}

	public ServiceTime getServiceTime() {
		return this.serviceTime;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses only location and exact, a subset of what equals compares, so equal waypoints hash
		// alike; waypoints that differ only in times or service time share a hash.
		result = prime * result + this.location.hashCode();
		result = prime * result + Boolean.valueOf(this.exact).hashCode();

		return result;
	}

	@Deprecated
	public boolean isExact() {
		return this.exact;
	}

	public boolean isIndicativeLocation() {
		return isPlace() ? ((InterestingPlaceDescriptor) this.location).getLandmarkWrapper().isIndicativeLocation() :
				((LandmarkWrapper) this.location).isIndicativeLocation();
	}

	public boolean isPlace() {
		return this.location instanceof InterestingPlaceDescriptor;
	}

	@Override public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();

		chunk.put("is.place", isPlace());
		chunk.put("location", this.location);
		chunk.put("exact", this.exact);
		chunk.put("srv.time", this.serviceTime);
		// Dates are stored as millisecond values from getTime and are left out when null, which
		// the chunk constructor detects with containsKey.
		if (this.arrivalTime != null)
			chunk.put("arr.time", this.arrivalTime.getTime());
		if (this.departureTime != null)
			chunk.put("dep.time", this.departureTime.getTime());

		return chunk;
	}

	@Override
	public String toString() {
		return "Waypoint [location=" + this.location + ", exact=" + this.exact + ", serviceTime: " + this.serviceTime + ", a=" + this.arrivalTime + ", d=" + this.departureTime +
				"]";
	}

	/**
	 * Returns a copy in which the given dates replace both existing ones, so passing null clears a
	 * date.
	 */
	public Waypoint withArrivalAndDeparture(Date arrivalTime, Date departureTime) {
		return new Waypoint(this.extra, this.location, this.serviceTime, arrivalTime, departureTime);
	}
}
