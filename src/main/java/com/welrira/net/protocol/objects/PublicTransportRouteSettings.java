/*
 * Immutable set of public-transport routing options whose fields are all boxed, so null means not
 * set. It is built directly or from a DataChunk and compared by value over all six fields.
 * toDataChunk writes it back under the same keys the chunk constructor reads.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.Misc;

import java.util.Objects;

public class PublicTransportRouteSettings implements RouteSettings {
	public final String avoidLines, preferLines;
	public final Boolean arrival, avoidChanges, avoidBuses;
	/**
	 * Null when no mode was given, as with the five-argument constructor.
	 */
	public final Integer mode;

	public PublicTransportRouteSettings(Boolean arrival, Boolean avoidChanges, Boolean avoidBuses, String avoidLines, String preferLines) {
		this(arrival, avoidChanges, avoidBuses, avoidLines, preferLines, null);
	}
	
	public PublicTransportRouteSettings(Boolean arrival, Boolean avoidChanges, Boolean avoidBuses, String avoidLines, String preferLines, Integer mode) {
		this.arrival = arrival;
		this.avoidChanges = avoidChanges;
		this.avoidBuses = avoidBuses;
		this.avoidLines = avoidLines;
		this.preferLines = preferLines;
		this.mode = mode;
	}

	/**
	 * Reads the same keys that toDataChunk writes, so a written settings object reads back with
	 * the same field values.
	 */
	public PublicTransportRouteSettings(DataChunk src) {
		arrival = src.getBoolean("arrival");
		avoidChanges = src.getBoolean("avoid.changes");
		avoidBuses = src.getBoolean("avoid.buses");
		avoidLines = src.getString("avoid.lines");
		preferLines = src.getString("prefer.lines");
		mode = src.getInt("mode");
	}

	public static PublicTransportRouteSettings unwrap(DataChunkWrapper object) {
		return object == null ? null : new PublicTransportRouteSettings(object.getDataChunk());
	}

	/**
	 * Accepts subclasses through instanceof and compares all six fields pairwise with
	 * Misc.areEqual. hashCode below uses the same six fields, so equal objects hash alike.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof PublicTransportRouteSettings))
			return false;
		PublicTransportRouteSettings other = (PublicTransportRouteSettings) obj;
		if (!Misc.areEqual(arrival, other.arrival)) return false;
		if (!Misc.areEqual(avoidChanges, other.avoidChanges)) return false;
		if (!Misc.areEqual(avoidBuses, other.avoidBuses)) return false;
		if (!Misc.areEqual(avoidLines, other.avoidLines)) return false;
		if (!Misc.areEqual(preferLines, other.preferLines)) return false;
		if (!Misc.areEqual(mode, other.mode)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		return Objects.hash(arrival, avoidChanges, avoidBuses, avoidLines, preferLines, mode);
	}

	public Boolean getArrival() {
		return arrival;
	}

	public Boolean getAvoidBuses() {
		return avoidBuses;
	}

	public Boolean getAvoidChanges() {
		return avoidChanges;
	}

	public String getAvoidLines() {
		return avoidLines;
	}

	public Integer getMode() {
		return mode;
	}

	public String getPreferLines() {
		return preferLines;
	}

	/**
	 * Treats a null arrival like false, so only an explicit TRUE gives true, whereas getArrival
	 * returns the null itself.
	 */
	public boolean isArrival() {
		return Boolean.TRUE.equals(arrival);
	}

	/**
	 * Puts every field, null ones included, under the keys the chunk constructor reads.
	 */
	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("arrival", arrival);
		result.put("avoid.changes", avoidChanges);
		result.put("avoid.buses", avoidBuses);
		result.put("avoid.lines", avoidLines);
		result.put("prefer.lines", preferLines);
		result.put("mode", mode);
		return result;
	}

	/**
	 * Integer codes for the mode field: 0 is optimal, 1 is hurry and 2 is convenient.
	 */
	public interface PublicTripModes {

		int OPTIMAL = 0, HURRY = 1, CONVENIENT = 2;

	}

}
