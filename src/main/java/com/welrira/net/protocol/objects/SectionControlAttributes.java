/*
 * Holds the route of one section-control stretch as packed landmarks, along with its length and
 * the id of its last gate. It converts to and from a DataChunk under "route.pts", "length" and
 * "last.gate.id". equals and hashCode compare all three fields, with null-tolerant checks for the
 * boxed length and gate id. isEmpty treats a stretch with no points and no length as empty.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.compact.PackedLandmarks;
import com.welrira.model.storage.DataChunk;

public class SectionControlAttributes implements DataChunk.Serializable {
	/**
	 * Must be non-null. The DataChunk constructor always builds it, and equals, hashCode, isEmpty
	 * and toString call methods on it without a null check.
	 */
	public final PackedLandmarks routePoints;
	public final Float length;
	public final Long lastGateId;

	public SectionControlAttributes(final PackedLandmarks packedLandmarks, final Float length, final Long lastGateId) {
		this.routePoints = packedLandmarks;
		this.length = length;
		this.lastGateId = lastGateId;
	}

	public SectionControlAttributes(DataChunk chunk) {
		this.routePoints = new PackedLandmarks(chunk.getChunk("route.pts"));
		this.length = chunk.getFloat("length");
		this.lastGateId = chunk.getLong("last.gate.id");
	}

	public static SectionControlAttributes getEmpty() {
		// Placeholder value with no landmarks, zero length and a gate id of -1.
		return new SectionControlAttributes(new PackedLandmarks((byte) 5, new Landmark[0]), 0.0f, -1L);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SectionControlAttributes)) return false;

		SectionControlAttributes that = (SectionControlAttributes) o;

		if (!routePoints.equals(that.routePoints)) return false;
		if (length != null ? !length.equals(that.length) : that.length != null) return false;
		return lastGateId != null ? lastGateId.equals(that.lastGateId) : that.lastGateId == null;
	}

	public Long getLastGateId() {
		return lastGateId;
	}

	public Float getLength() {
		return length;
	}

	public PackedLandmarks getRoutePoints() {
		return routePoints;
	}

	@Override
	public int hashCode() {
		int result = routePoints.hashCode();
		// Uses the same fields as equals with the usual 31 multiplier, so equal instances hash
		// alike; a null length or gate id contributes 0.
		result = 31 * result + (length != null ? length.hashCode() : 0);
		result = 31 * result + (lastGateId != null ? lastGateId.hashCode() : 0);
		return result;
	}

	public final boolean isEmpty() {
		// A null length counts as zero length.
		return (length == null || length == 0.0f) && routePoints.length() == 0;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("route.pts", routePoints);
		chunk.put("length", length);
		chunk.put("last.gate.id", lastGateId);
		return chunk;
	}

	@Override
	public String toString() {
		return String.format("SectionControlAttributes: l=%s, points=%s, outUd=%s", length, routePoints.length(), lastGateId);
	}
}
