/*
 * Stores a list of location descriptions, each a pair of integer time and trip type codes, and
 * maps them to and from a DataChunk. The outer class reads a chunk array under descriptions and
 * builds one LocationDescription per element in order; each element uses -1 for any code its chunk
 * lacks.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class LocationHistoryDescription implements Serializable {
	
	public static class LocationDescription implements Serializable {
		/**
		 * Both codes at -1, the same values a chunk missing both keys produces, so such a
		 * description equals UNKNOWN.
		 */
		public static final LocationDescription UNKNOWN = new LocationDescription(-1, -1);
		
		public final int timeType;
		public final int tripType;
		
		public LocationDescription(DataChunk chunk) {
			this(timeTypeOf(chunk), tripTypeOf(chunk));
		}

		public LocationDescription(int timeType, int tripType) {
			this.timeType = timeType;
			this.tripType = tripType;
		}
		
		/**
		 * A missing time.type key maps to -1; tripTypeOf treats trip.type the same way.
		 */
		private static int timeTypeOf(DataChunk chunk) {
			Integer value = chunk.getInt("time.type");
			return value == null ? -1 : value;
		}

		private static int tripTypeOf(DataChunk chunk) {
			Integer value = chunk.getInt("trip.type");
			return value != null ? value : -1;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			
			if (obj == null) {
				return false;
			}
			
			if (getClass() != obj.getClass()) {
				return false;
			}
			
			LocationDescription other = (LocationDescription) obj;
			if (timeType != other.timeType)
				return false;
			if (tripType != other.tripType)
				return false;
			return true;
		}
	
		public int getTimeType() {
			return timeType;
		}
		
		public int getTripType() {
			return tripType;
		}
		
	
		/**
		 * Mixes the same two fields equals compares, e.g. timeType 2, tripType 3 gives 31 * (31 +
		 * 2) + 3 = 1026.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + timeType;
			result = prime * result + tripType;
			return result;
		}
	
		@Override
		public DataChunk toDataChunk() {
			// Both codes are always written, so a -1 default read from a missing key comes back as
			// an explicit -1.
			DataChunk chunk = new DataChunk();
			chunk.put("time.type", timeType);
			chunk.put("trip.type", tripType);
			return chunk;
		}
		
		@Override
		public String toString() {
			return "LocationDescription [timeType=" + timeType + ", tripType=" + tripType + "]";
		}
	}
	
	public final LocationDescription[] descriptions;
	
	public LocationHistoryDescription(DataChunk chunk) {
		this(descriptionsOf(chunk));
	}

	public LocationHistoryDescription(LocationDescription[] descriptions) {
		this.descriptions = descriptions;
	}
	
	private static LocationDescription[] descriptionsOf(DataChunk chunk) {
		DataChunk[] valueChunks = chunk.getChunkArray("descriptions");
		LocationDescription[] result = new LocationDescription[valueChunks.length];
		for (int i = 0; i < valueChunks.length; i++) {
			result[i] = new LocationDescription(valueChunks[i]);
		}
		return result;
	}

	public LocationDescription[] getDescriptions() {
		return descriptions;
	}
	
	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("descriptions", descriptions);
		return chunk;
	}

}
