package com.welrira.net.protocol.objects;

import com.welrira.datamodel.maps.compact.RoadParkingPayments;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk$Serializable;

/**
 * Column-wise store of per-segment road attributes: entry i of every per-segment array describes
 * segment i, so all of them must have the same length.
 */
public class RoadProperties implements DataChunk$Serializable {
	public final byte[] zLevels;
	public final byte[] speedLimits;
	public final byte[] categoryIds;
	public final boolean[] roundabouts;
	/**
	 * Indices into infoDict and parkingPaymentsDict, read as unsigned 16-bit, so a dictionary can
	 * hold up to 65536 entries.
	 */
	public final short[] infoIndices;
	public final int[] etas;
	public final String[] infoDict;
	public final RoadParkingPayments[] parkingPaymentsDict;
	public final short[] parkingPaymentsIndices; // may be null

	public RoadProperties(int[] etas, byte[] speedLimits, byte[] zLevels, boolean[] roundabouts, byte[] categoryIds, String[] infoDict, short[] infoIndices, 
			RoadParkingPayments[] parkingPaymentsDict, short[] parkingPaymentsIndices) {
		this.etas = etas;
		this.speedLimits = speedLimits;
		this.zLevels = zLevels;
		this.roundabouts = roundabouts;
		this.categoryIds = categoryIds;
		this.infoDict = infoDict;
		this.infoIndices = infoIndices;
		this.parkingPaymentsDict = parkingPaymentsDict;
		this.parkingPaymentsIndices = parkingPaymentsIndices;
	}

	public RoadProperties(DataChunk chunk) {
		etas = chunk.getIntArray("eta");
		speedLimits = chunk.getByteArray("speed.limits");
		zLevels = chunk.getByteArray("z.levels");
		roundabouts = chunk.getBooleanArray("roundabouts");
		categoryIds = chunk.getByteArray("category.ids");
		infoDict = chunk.getStringArray("info.dict");
		infoIndices = chunk.getShortArray("info.idxs");
		// Keys here must match those written in toDataChunk, or a round trip loses the field.
		parkingPaymentsDict = RoadParkingPayments.fromArray(chunk.getChunkArray("parking.payments.dict"));
		parkingPaymentsIndices = chunk.getShortArray("parking.payments.idxs");
	}

	/**
	 * Returns a lightweight view, so later changes to the arrays show through it.
	 */
	public RoadProperties$RoadSegmentInfo getRoadSegmentInfo(int segmentIndex) {
		return new RoadProperties$RoadSegmentInfo(this, segmentIndex);
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();

		chunk.put("eta", etas);
		chunk.put("speed.limits", speedLimits);
		chunk.put("z.levels", zLevels);
		chunk.put("roundabouts", roundabouts);
		chunk.put("category.ids", categoryIds);
		chunk.put("info.dict", infoDict);
		chunk.put("info.idxs", infoIndices);
		chunk.put("parking.payments.dict", parkingPaymentsDict);
		chunk.put("parking.payments.idxs", parkingPaymentsIndices);

		return chunk;
	}
}
