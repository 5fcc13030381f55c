/*
 * Holds per-segment road attributes as parallel arrays, where position i in each array describes
 * road segment i. Info strings and parking payments are stored once in dictionary arrays, and each
 * segment points into them through a short index. A RoadProperties is built either from ready
 * arrays or from a DataChunk, and toDataChunk writes the same keys the chunk constructor reads.
 * RoadSegmentInfo is a lightweight view that pairs a RoadProperties with one segment index and
 * reads each attribute from the arrays only when asked.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.maps.compact.RoadParkingPayments;
import com.welrira.model.storage.DataChunk;

public class RoadProperties implements DataChunk.Serializable {
	public final byte[] zLevels;
	public final byte[] speedLimits;
	public final byte[] categoryIds;
	public final boolean[] roundabouts;
	/**
	 * Each entry is an unsigned 16-bit index into infoDict, not an info value itself.
	 */
	public final short[] infoIndices;
	public final int[] etas;
	public final String[] infoDict;
	public final RoadParkingPayments[] parkingPaymentsDict;
	/**
	 * When this or parkingPaymentsDict is null, RoadSegmentInfo.getParkingPayments returns null
	 * instead of indexing.
	 */
	public final short[] parkingPaymentsIndices; // may be null

	/**
	 * The arrays are stored by reference, and the caller must keep them parallel so a segment
	 * index is valid in every one.
	 */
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

	/**
	 * The keys mirror those in toDataChunk, so writing a chunk and reading it back restores the
	 * same fields.
	 */
	public RoadProperties(DataChunk chunk) {
		etas = chunk.getIntArray("eta");
		speedLimits = chunk.getByteArray("speed.limits");
		zLevels = chunk.getByteArray("z.levels");
		roundabouts = chunk.getBooleanArray("roundabouts");
		categoryIds = chunk.getByteArray("category.ids");
		infoDict = chunk.getStringArray("info.dict");
		infoIndices = chunk.getShortArray("info.idxs");
		parkingPaymentsDict = RoadParkingPayments.fromArray(chunk.getChunkArray("parking.payments.dict"));
		parkingPaymentsIndices = chunk.getShortArray("parking.payments.idxs");
	}

	/**
	 * The index is not checked here; an out-of-range value fails only when an accessor reads the
	 * arrays.
	 */
	public RoadProperties.RoadSegmentInfo getRoadSegmentInfo(int segmentIndex) {
		return new RoadProperties.RoadSegmentInfo(this, segmentIndex);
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

	/**
	 * Holds no attribute copies, so its accessors see whatever the shared arrays contain when
	 * called.
	 */
	public static class RoadSegmentInfo {
		public final com.welrira.net.protocol.objects.RoadProperties roadProperties;
		   public final int segmentIndex;

		   public RoadSegmentInfo(RoadProperties roadProperties, int segmentIndex) {
		      this.roadProperties = roadProperties;
		      this.segmentIndex = segmentIndex;
		   }

		   @Override
		   public boolean equals(Object obj) {
		      if(this == obj) {
		         return true;
		      } else if(obj == null) {
		         return false;
		      } else if(!(obj instanceof RoadProperties.RoadSegmentInfo)) {
		         return false;
		      } else {
		         RoadProperties.RoadSegmentInfo other = (RoadProperties.RoadSegmentInfo)obj;
		         // Compares the owning object by identity, so two equal-content RoadProperties
		         // still give unequal views.
		         if(this.roadProperties != other.roadProperties) {
		            return false;
		         } else {
		            return this.segmentIndex == other.segmentIndex;
		         }
		      }
		   }

		   @Override
		   public int hashCode() {
		      // Uses the identity hash so that it agrees with the identity comparison in equals.
		      return 31 * System.identityHashCode(this.roadProperties) + this.segmentIndex;
		   }

		   public byte getCategoryId() {
		      return this.roadProperties.categoryIds[this.segmentIndex];
		   }

		   public int getEta() {
		      return this.roadProperties.etas[this.segmentIndex];
		   }

		   public String getInfo() {
		      // The mask reads the short as unsigned, so dictionaries can hold up to 65536
		      // entries; a stored index of -25536 becomes 40000.
		      return this.roadProperties.infoDict[this.roadProperties.infoIndices[this.segmentIndex] & '\uffff'];
		   }

		   public RoadParkingPayments getParkingPayments() {
		      short[] parkingPaymentsIndices = this.roadProperties.parkingPaymentsIndices;
		      // Applies the same unsigned mask as getInfo once both the index array and the
		      // dictionary are present.
		      return parkingPaymentsIndices != null && this.roadProperties.parkingPaymentsDict != null?this.roadProperties.parkingPaymentsDict[parkingPaymentsIndices[this.segmentIndex] & '\uffff']:null;
		   }

		   public byte getSpeedLimitId() {
		      return this.roadProperties.speedLimits[this.segmentIndex];
		   }

		   public byte getZLevel() {
		      return this.roadProperties.zLevels[this.segmentIndex];
		   }

		   public boolean isRoundabout() {
		      return this.roadProperties.roundabouts[this.segmentIndex];
		   }
	}
}
