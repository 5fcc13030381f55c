/*
 * Records an online user count, an array of warning counts and a system condition code, with value
 * equality and DataChunk conversion. The chunk constructor treats online.users# as optional and
 * leaves the count at 0 when the key is absent, while toDataChunk always writes it.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

import java.util.Arrays;

public class SystemStats implements Serializable {
	/**
	 * Not final: the chunk constructor assigns it only when its key exists, which a final field
	 * would not allow.
	 */
	public int onlineUsersNumber;
	/**
	 * The array given to the first constructor is stored as is. getWarningCounts() returns a
	 * clone, but this public field exposes the array itself.
	 */
	public final int[] warningCounts;
	public final int systemCondition;

	public SystemStats(int onlineUsersNumber, int[] warningCounts, int systemCondition) {
		this.onlineUsersNumber = onlineUsersNumber;
		this.warningCounts = warningCounts;
		this.systemCondition = systemCondition;
	}

	public int[] getWarningCounts() {
		return (warningCounts != null) ? warningCounts.clone() : null;
	}
	
	/**
	 * Reads straight from the array. It throws ArrayIndexOutOfBoundsException for an index outside
	 * 0..length-1 and NullPointerException when the array is null.
	 */
	public int getWarningCounts(int index) {
		return warningCounts[index];
	}

	public SystemStats(DataChunk in) {
		if (in.containsKey("online.users#")) {
			onlineUsersNumber = in.getInt("online.users#");
		}
		warningCounts = in.getIntArray("warning.counts");
		systemCondition = in.getInt("system.condition");
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SystemStats other = (SystemStats) obj;
		if (onlineUsersNumber != other.onlineUsersNumber)
			return false;
		if (systemCondition != other.systemCondition)
			return false;
		// Arrays.equals compares contents element by element and treats two null arrays as equal.
		if (!Arrays.equals(warningCounts, other.warningCounts))
			return false;
		return true;
	}

	public int getOnlineUsersNumber() {
		return onlineUsersNumber;
	}

	public int getSystemCondition() {
		return systemCondition;
	}
	
	public int getWarningCountsCount() {
		return warningCounts.length;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + onlineUsersNumber;
		result = prime * result + systemCondition;
		result = prime * result + Arrays.hashCode(warningCounts);
		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk out = new DataChunk();
		out.put("online.users#", onlineUsersNumber);
		out.put("online.users# ", 0);// extra key with a trailing space, always written as 0
		out.put("warning.counts", warningCounts);
		out.put("system.condition", systemCondition);
		return out;
	}	
	
}
