/*
 * Keeps distance messages in a sparse array keyed by each message's distance rounded to a whole
 * number, so they can be found by distance or walked by position in ascending key order.
 */
package pl.welrira.roger.model.stores;

import androidx.collection.SparseArrayCompat;

import pl.welrira.roger.ui.views.sonar.DistanceMessage;

public class DistanceMessageCollection {

    public final SparseArrayCompat<DistanceMessage> messagesByDistance =
            new SparseArrayCompat<DistanceMessage>();

    public void add(DistanceMessage message) {
        // Distances that round alike share one key, so the later message replaces the earlier: 1.6
        // and 2.4 both become key 2.
        int distance = Math.round(message.getDistance());
        messagesByDistance.put(distance, message);
    }

    public DistanceMessage findByDistance(float distance) {
        return messagesByDistance.get(Math.round(distance));
    }

    /**
     * The index is a position in key order, from 0 to size() - 1, not a distance.
     */
    public DistanceMessage get(int index) {
        return messagesByDistance.valueAt(index);
    }

    public int size() {
        return messagesByDistance.size();
    }

}
