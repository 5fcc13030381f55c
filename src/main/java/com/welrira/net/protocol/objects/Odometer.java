/*
 * Accumulates distance, top speed, driving time and total time for a trip. update adds each step,
 * updateTopSpeed keeps the maximum, and reset and copyFrom overwrite all four fields, which
 * toDataChunk and the chunk constructor store under matching keys.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class Odometer implements Serializable {
	public double distance;
	public float topSpeed;
	public long drivingTime;
	public long totalTime;

	public Odometer() {
	}

	public Odometer(double distance, float topSpeed, long drivingTime, long totalTime) {
		this.distance = distance;
		this.topSpeed = topSpeed;
		this.drivingTime = drivingTime;
		this.totalTime = totalTime;
	}

	public Odometer(DataChunk chunk) {
		this.distance = chunk.getDouble("distance");
		this.topSpeed = chunk.getFloat("top.speed");
		this.drivingTime = chunk.getLong("driving.time");
		this.totalTime = chunk.getLong("total.time");
	}

	public static Odometer safeFrom(DataChunk chunk) {
		// A null chunk yields an odometer with every field at zero.
		return chunk != null ? new Odometer(chunk) : new Odometer();
	}

	public void copyFrom(Odometer another) {
		this.distance = another.distance;
		this.topSpeed = another.topSpeed;
		this.drivingTime = another.drivingTime;
		this.totalTime = another.totalTime;
	}

	public float getAverageSpeed(boolean takeIdleTimeIntoAccount) {
		long time = this.getTime(takeIdleTimeIntoAccount);
		// Multiplies distance by 3600 and divides by the chosen time; distance 10 over time 7200
		// gives 5, and a time of zero or less gives 0.
		return (float) (time > 0 ? (this.distance * 3600) / time : 0);
	}

	public double getDistance() {
		return this.distance;
	}

	public long getDrivingTime() {
		return this.drivingTime;
	}

	public long getTime(boolean takeIdleTimeIntoAccount) {
		// With idle time counted, totalTime is used, which also includes stopped periods;
		// otherwise only drivingTime.
		return takeIdleTimeIntoAccount ? this.totalTime : this.drivingTime;
	}

	public float getTopSpeed() {
		return this.topSpeed;
	}

	public long getTotalTime() {
		return this.totalTime;
	}

	public void reset() {
		this.distance = 0;
		this.topSpeed = 0;
		this.drivingTime = 0L;
		this.totalTime = 0L;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("distance", this.distance);
		chunk.put("top.speed", this.topSpeed);
		chunk.put("driving.time", this.drivingTime);
		chunk.put("total.time", this.totalTime);
		return chunk;
	}

	public void update(double distance, long time, boolean stopped) {
		// Zero or negative inputs are ignored; update(0.5, 10, true) adds 0.5 to distance and 10
		// to total time but nothing to driving time.
		if (distance > 0) {
			this.distance += distance;
		}
		if (time > 0) {
			if (!stopped) {
				this.drivingTime += time;
			}
			this.totalTime += time;
		}
	}

	public void updateTopSpeed(float speed) {
		this.topSpeed = Math.max(speed, this.topSpeed);
	}
}
