package com.welrira.net.protocol.objects;

import com.welrira.datamodel.maps.compact.RoadParkingPayments;

/**
 * View of one segment of a RoadProperties; every getter indexes the shared arrays, so an index
 * past their length throws.
 */
public class RoadProperties$RoadSegmentInfo {
	public final com.welrira.net.protocol.objects.RoadProperties roadProperties;
	   public final int segmentIndex;

	   public RoadProperties$RoadSegmentInfo(RoadProperties roadProperties, int segmentIndex) {
	      this.roadProperties = roadProperties;
	      this.segmentIndex = segmentIndex;
	   }

	   @Override
	   public boolean equals(Object obj) {
	      if(this == obj) {
	         return true;
	      } else if(obj == null) {
	         return false;
	      } else if(!(obj instanceof RoadProperties$RoadSegmentInfo)) {
	         return false;
	      } else {
	         RoadProperties$RoadSegmentInfo other = (RoadProperties$RoadSegmentInfo)obj;
	         // Identity, not equality, of the parent is compared: views of two equal but distinct
	         // RoadProperties are unequal.
	         if(this.roadProperties != other.roadProperties) {
	            return false;
	         } else {
	            return this.segmentIndex == other.segmentIndex;
	         }
	      }
	   }

	   public byte getCategoryId() {
	      return this.roadProperties.categoryIds[this.segmentIndex];
	   }

	   public int getEta() {
	      return this.roadProperties.etas[this.segmentIndex];
	   }

	   public String getInfo() {
	      // Masking with 0xFFFF turns a negative short into 32768..65535, e.g. index -1 reads
	      // infoDict[65535].
	      return this.roadProperties.infoDict[this.roadProperties.infoIndices[this.segmentIndex] & '\uffff'];
	   }

	   public RoadParkingPayments getParkingPayments() {
	      short[] parkingPaymentsIndices = this.roadProperties.parkingPaymentsIndices;
	      // Parking data is optional: null if either the indices or the dictionary is absent.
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
