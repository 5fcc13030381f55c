/*
 * Stores a tile's road data as a LineGeometry plus attribute arrays, with admin names, street
 * names, road numbers and parking payments each kept as a dictionary array paired with a short
 * index array. A tile is built directly or from a DataChunk, and toDataChunk writes the same keys
 * back. Dynamic data is optional and can be attached later through setDynamicData. As a
 * LineFeatureSource it reports one feature per entry of lines.lines and hands each out as a
 * RoadLineFeature that refers back to this tile by position.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.maps.LineFeature;
import com.welrira.model.storage.DataChunk;

import unnamed.LineFeatureSource;
import unnamed.RoadLineFeature;

public final class RoadsTile implements DataChunk.Serializable, LineFeatureSource {

	/**
	 * getFeatureCount reads lines.lines.length, so this geometry alone decides how many features
	 * the tile reports.
	 */
	public final LineGeometry lines;
	public final byte[] lanes;
	public final byte[] zLevels;
	public final boolean[] rhsDriving;
	public final boolean[] exits;
	public final boolean[] tunnels;
	public final boolean[] roundabouts;
	public final String[] adminNamesDict;
	public final short[] adminNamesIdxs;
	public final String[] streetNamesDict;
	public final short[] streetNamesIdxs;
	public final String[] roadNumbersDict;
	public final short[] roadNumbersIdxs;
	public final short[] speedLimits;
	public final byte[] categoryIds;
	public final boolean[] closed;
	public final boolean[] incomplete;
	
	/**
	 * When read from a chunk this goes through RoadParkingPayments.fromArray, so a null chunk
	 * array becomes an empty array rather than null.
	 */
	public final RoadParkingPayments[] parkingPaymentsDict;
	public final short[] parkingPaymentsIdxs;
	
	/**
	 * The only mutable field. It stays null unless the chunk had a dynamic.data entry or
	 * setDynamicData was called, and getWarningsTile copes with it being null.
	 */
	public DynamicRoadData dynamicData;

	public RoadsTile(LineGeometry lines, byte[] lanes, byte[] zLevels, boolean[] rhsDriving, boolean[] exits, boolean[] tunnels, boolean[] roundabouts, String[] adminNamesDict, short[] adminNamesIdxs, String[] streetNamesDict, short[] streetNamesIdxs, String[] roadNumbersDict, short[] roadNumbersIdxs, short[] speedLimits, byte[] categoryIds, boolean[] closed, boolean[] incomplete, RoadParkingPayments[] parkingPaymentsLevelsDict, short[] parkingPaymentsIdxs) {
		this.lines = lines;
		this.lanes = lanes;
		this.zLevels = zLevels;
		this.rhsDriving = rhsDriving;
		this.exits = exits;
		this.tunnels = tunnels;
		this.roundabouts = roundabouts;
		this.adminNamesDict = adminNamesDict;
		this.adminNamesIdxs = adminNamesIdxs;
		this.streetNamesDict = streetNamesDict;
		this.streetNamesIdxs = streetNamesIdxs;
		this.roadNumbersDict = roadNumbersDict;
		this.roadNumbersIdxs = roadNumbersIdxs;
		this.speedLimits = speedLimits;
		this.categoryIds = categoryIds;
		this.closed = closed;
		this.incomplete = incomplete;
		this.parkingPaymentsDict = parkingPaymentsLevelsDict;
		this.parkingPaymentsIdxs = parkingPaymentsIdxs;
		// requires the exits array to be present
		short[] exitIndexes = new short[exits.length];
	}

	/**
	 * Reads every field under the key toDataChunk writes. The lines chunk is always passed to
	 * LineGeometry's constructor, while the other arrays are stored as returned.
	 */
	public RoadsTile(DataChunk chunk) {
		this.lines = new LineGeometry(chunk.getChunk("lines"));
		this.lanes = chunk.getByteArray("lanes");
		this.zLevels = chunk.getByteArray("z.levels");
		this.rhsDriving = chunk.getBooleanArray("rhs.driving");
		this.exits = chunk.getBooleanArray("exits");
		this.tunnels = chunk.getBooleanArray("tunnels");
		this.roundabouts = chunk.getBooleanArray("roundabouts");
		this.adminNamesDict = chunk.getStringArray("admin.names.dict");
		this.adminNamesIdxs = chunk.getShortArray("admin.names.idxs");
		this.streetNamesDict = chunk.getStringArray("street.names.dict");
		this.streetNamesIdxs = chunk.getShortArray("street.names.idxs");
		this.roadNumbersDict = chunk.getStringArray("road.numbers.dict");
		this.roadNumbersIdxs = chunk.getShortArray("road.numbers.idxs");
		this.speedLimits = chunk.getShortArray("speed.limits");
		this.categoryIds = chunk.getByteArray("category.ids");
		this.closed = chunk.getBooleanArray("closed");
		this.incomplete = chunk.getBooleanArray("incomplete");
		
		// Dynamic data is optional in the chunk; without the key the field keeps its default null.
		if (chunk.containsKey("dynamic.data")) {
			dynamicData = new DynamicRoadData(chunk.getChunk("dynamic.data"));
		}
		
		// Read after dynamicData; the order of these reads does not affect the result because each
		// key is independent.
		this.parkingPaymentsDict = RoadParkingPayments.fromArray(chunk.getChunkArray("parking.payments.dict"));
		this.parkingPaymentsIdxs = chunk.getShortArray("parking.payments.idxs");
		// requires the exits array to be present
		short[] exitIndexes = new short[exits.length];
	}

	public DynamicRoadData getDynamicData() {
		return dynamicData;
	}

	@Override
	public int getFeatureCount() {
		return lines.lines.length;
	}

	@Override
	public LineFeature getLineFeature(int nth) {
		// Builds a new RoadLineFeature for this tile and position on every call, with nothing
		// cached; nth should be below getFeatureCount().
		return new RoadLineFeature(this, nth);
	}

	public WarningsTile getWarningsTile() {
		DynamicRoadData roads = this.dynamicData;
		// A null dynamic part still yields a WarningsTile, built with null warnings, so callers
		// always receive an object.
		return new WarningsTile(roads != null ? roads.getWarnings() : null);
	}

	public void setDynamicData(DynamicRoadData dynamicData) {
		this.dynamicData = dynamicData;
	}
	
	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("lines", lines);
		chunk.put("lanes", lanes);
		chunk.put("z.levels", zLevels);
		chunk.put("rhs.driving", rhsDriving);
		chunk.put("exits", exits);
		chunk.put("tunnels", tunnels);
		chunk.put("roundabouts", roundabouts);
		chunk.put("admin.names.dict", adminNamesDict);
		chunk.put("admin.names.idxs", adminNamesIdxs);
		chunk.put("street.names.dict", streetNamesDict);
		chunk.put("street.names.idxs", streetNamesIdxs);
		chunk.put("road.numbers.dict", roadNumbersDict);
		chunk.put("road.numbers.idxs", roadNumbersIdxs);
		chunk.put("speed.limits", speedLimits);
		chunk.put("category.ids", this.categoryIds);
		chunk.put("closed", closed);
		chunk.put("incomplete", incomplete);
		// Written even when null; the reading constructor only builds DynamicRoadData when the key
		// exists.
		chunk.put("dynamic.data", dynamicData);
		chunk.put("parking.payments.dict", parkingPaymentsDict);
		chunk.put("parking.payments.idxs", parkingPaymentsIdxs);
		return chunk;
	}

}
