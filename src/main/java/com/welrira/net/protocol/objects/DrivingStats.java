/*
 * Keeps a user odometer, a trip odometer and a running total distance. update sends each distance
 * and time step to both odometers and adds the distance to the total, while the speed and time
 * getters read only the user odometer. Every method except createEmpty and unwrap is synchronized
 * on the instance, so updates and reads through this object do not interleave.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class DrivingStats implements DataChunk.Serializable {

    public final Odometer userOdometer;
    public final Odometer tripOdometer;
    /**
     * Not final: update, copyFrom and reset change it. resetUser and resetTrip leave it as it is.
     */
    public double totalDistance;

    public DrivingStats(Odometer userOdometer, Odometer tripOdometer, double totalDistance) {
        // Both odometers are required; a null one throws NullPointerException here.
        if (userOdometer == null || tripOdometer == null) {
            throw new NullPointerException();
        }
        this.userOdometer = userOdometer;
        this.tripOdometer = tripOdometer;
        this.totalDistance = totalDistance;
    }

    public DrivingStats(DataChunk dc) {
        // Nested odometer chunks go through Odometer.safeFrom rather than being required like the
        // constructor arguments.
        this.userOdometer = Odometer.safeFrom(dc.getChunk("user.odometer"));
        this.tripOdometer = Odometer.safeFrom(dc.getChunk("trip.odometer"));
        Double total = dc.getDouble("total.distance");
        // A missing total distance becomes 0.0.
        this.totalDistance = total != null ? total.doubleValue() : 0.0D;
    }

    public static DrivingStats createEmpty() {
        // Two separate zeroed Odometer objects, so user and trip never share state.
        return new DrivingStats(new Odometer(0.0D, 0F, 0L, 0L), new Odometer(0.0D, 0F, 0L, 0L), 0D);
    }

    public static DrivingStats unwrap(DataChunkWrapper data) {
        return data != null ? new DrivingStats(data.getDataChunk()) : null;
    }

    /**
     * Copies values into the existing odometers instead of swapping them, so Odometer references
     * handed out earlier stay live. Only this instance is locked, not source.
     */
    public synchronized void copyFrom(DrivingStats source) {
        userOdometer.copyFrom(source.userOdometer);
        tripOdometer.copyFrom(source.tripOdometer);
        totalDistance = source.totalDistance;
    }

    public synchronized float getAverageSpeed() {
        // false leaves stops out of the average; getAverageSpeedWithStops passes true to count
        // them.
        return userOdometer.getAverageSpeed(false);
    }

    public synchronized float getAverageSpeedWithStops() {
        return userOdometer.getAverageSpeed(true);
    }

    public synchronized float getTopSpeed() {
        return userOdometer.getTopSpeed();
    }

    public synchronized double getTotalDistance() {
        return totalDistance;
    }

    public synchronized long getTotalTime() {
        return userOdometer.getTime(false);
    }

    public synchronized Odometer getTripOdometer() {
        // Returns the live Odometer, so changes made through it bypass this object's lock.
        return tripOdometer;
    }

    public synchronized double getUserDistance() {
        return userOdometer.getDistance();
    }

    public synchronized Odometer getUserOdometer() {
        return userOdometer;
    }

    public synchronized void reset() {
        // Full reset: unlike resetUser and resetTrip, this also zeros totalDistance.
        totalDistance = 0.0D;
        userOdometer.reset();
        tripOdometer.reset();
    }

    public synchronized void resetTrip() {
        tripOdometer.reset();
    }

    public synchronized void resetUser() {
        userOdometer.reset();
    }

    @Override
    public synchronized DataChunk toDataChunk() {
        DataChunk dc = new DataChunk();
        dc.put("user.odometer", userOdometer);
        dc.put("trip.odometer", tripOdometer);
        dc.put("total.distance", totalDistance);
        return dc;
    }

    public synchronized void update(double distance, long timeMillis, boolean isNavigating) {
        // Example: with totalDistance 10.0, update(2.5, t, false) makes it 12.5 and adds the same
        // 2.5 and time to both odometers.
        totalDistance += distance;
        userOdometer.update(distance, timeMillis, isNavigating);
        tripOdometer.update(distance, timeMillis, isNavigating);
    }

    public synchronized void updateTopSpeed(float topSpeed) {
        // The same candidate top speed goes to both odometers; each decides whether it keeps it.
        userOdometer.updateTopSpeed(topSpeed);
        tripOdometer.updateTopSpeed(topSpeed);
    }
}
