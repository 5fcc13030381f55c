/*
 * Counts transferred input and output both for the current session and in total, along with how
 * many sessions have started. onSessionStarted zeroes the session counters at each new session,
 * then updateInput and updateOutput add each increment to both the session and the total value.
 * Every accessor and mutator is synchronized on the instance, so the fields change together under
 * one lock.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class NetworkTransferData implements Serializable {
	public static NetworkTransferData unwrap(DataChunkWrapper chunk) {
		return chunk != null ? new NetworkTransferData(chunk.getDataChunk()) : null;
	}

	/**
	 * All counters start at zero.
	 */
	public static NetworkTransferData createEmpty() {
		return new NetworkTransferData(0, 0, 0L);
	}

	public int sessionCount;
	public int sessionInput;
	public int sessionOutput;
	public long totalInput;
	public long totalOutput;

	public NetworkTransferData(DataChunk chunk) {
		// Each null value read defaults its counter to zero.
		Integer value = chunk.getInt("session.count");
		this.sessionCount = value != null ? value : 0;
		value = chunk.getInt("session.input");
		this.sessionInput = value != null ? value : 0;
		value = chunk.getInt("session.output");
		this.sessionOutput = value != null ? value : 0;
		Long bigValue = chunk.getLong("total.input");
		this.totalInput = bigValue != null ? bigValue : 0L;
		bigValue = chunk.getLong("total.output");
		this.totalOutput = bigValue != null ? bigValue : 0L;
	}

	/**
	 * The session input and output counters are not passed here and stay at zero.
	 */
	public NetworkTransferData(int sessionCount, long totalInput, long totalOutput) {
		this.sessionCount = sessionCount;
		this.totalInput = totalInput;
		this.totalOutput = totalOutput;
	}

	/**
	 * Copies all five counters while holding this instance's lock.
	 */
	public synchronized void copyFrom(NetworkTransferData another) {
		this.sessionCount = another.sessionCount;
		this.sessionInput = another.sessionInput;
		this.sessionOutput = another.sessionOutput;
		this.totalInput = another.totalInput;
		this.totalOutput = another.totalOutput;
	}

	public synchronized Long getAverageInput() {
		// Returns null before any session is counted, otherwise integer division: a total of 1000
		// over 3 sessions gives 333.
		return this.sessionCount < 1 ? null : this.totalInput / this.sessionCount;
	}

	public synchronized Long getAverageOutput() {
		return this.sessionCount < 1 ? null : this.totalOutput / this.sessionCount;
	}

	public synchronized int getSessionCount() {
		return this.sessionCount;
	}

	public synchronized int getSessionInput() {
		return this.sessionInput;
	}

	public synchronized int getSessionOutput() {
		return this.sessionOutput;
	}

	public synchronized long getTotalInput() {
		return this.totalInput;
	}

	public synchronized long getTotalOutput() {
		return this.totalOutput;
	}

	public synchronized void onSessionStarted() {
		// Totals are kept, so only the per-session values restart.
		++this.sessionCount;
		this.sessionInput = 0;
		this.sessionOutput = 0;
	}

	public synchronized void reset() {
		this.sessionCount = 0;
		this.sessionInput = 0;
		this.sessionOutput = 0;
		this.totalInput = 0L;
		this.totalOutput = 0L;
	}

	@Override
	public synchronized DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("session.count", this.sessionCount);
		chunk.put("session.input", this.sessionInput);
		chunk.put("session.output", this.sessionOutput);
		chunk.put("total.input", this.totalInput);
		chunk.put("total.output", this.totalOutput);
		return chunk;
	}

	public synchronized void updateInput(long inc) {
		this.sessionInput += inc;
		this.totalInput += inc;
	}

	public synchronized void updateOutput(long inc) {
		this.sessionOutput += inc;
		this.totalOutput += inc;
	}
}
