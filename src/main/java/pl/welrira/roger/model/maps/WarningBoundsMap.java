/*
 * Typed wrapper over a raw androidx SimpleArrayMap that maps each Warning to a list of
 * WarningBounds, casting values back on reads. put rejects lists that are not in ascending radius
 * order. It stores an unmodifiable view, so callers of get cannot change the list through it.
 */
package pl.welrira.roger.model.maps;

import androidx.collection.SimpleArrayMap;

import com.welrira.geometry.WarningBounds;
import com.welrira.net.protocol.objects.Warning;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class WarningBoundsMap {


    public final SimpleArrayMap map;

    public WarningBoundsMap() {
        map = new SimpleArrayMap();
    }

    public WarningBoundsMap(int capacity) {
        map = new SimpleArrayMap(capacity);
    }

    public void clear() {
        map.clear();
    }

    public boolean containsKey(Warning key) {
        return map.containsKey(key);
    }

    @Override
    public boolean equals(Object object) {
        return map.equals(object);
    }

    public List<WarningBounds> get(Warning key) {
        return (List) map.get(key);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    /**
     * Valid indices run from 0 to size() - 1; keyAt and valueAt with the same index give one
     * entry.
     */
    public Warning keyAt(int index) {
        return (Warning) map.keyAt(index);
    }

    public List<WarningBounds> put(Warning key, List<WarningBounds> value) {

        if (value != null) {
            WarningBounds previous = null;
            // Equal radii pass and only a strict decrease fails; e.g. radii 10, 10, 20 are
            // accepted, but 20, 10 throws on the second element.
            for (WarningBounds next : value) {
                if (previous != null && previous.getRadius() > next.getRadius())
                    throw new IllegalArgumentException("Inserted list must be sorted by radius.");

                previous = next;
            }
        }

        // A null value is stored as null, so get returns null both for a missing key and for a key
        // mapped to null; containsKey tells them apart.
        return (List) map.put(key, value == null ? null : Collections.unmodifiableList(value));
    }

    public List<WarningBounds> remove(Warning key) {
        return (List) map.remove(key);
    }

    public int size() {
        return map.size();
    }

    @Override
    public String toString() {
        return map.toString();
    }

    public List<WarningBounds> valueAt(int index) {
        return (List) map.valueAt(index);
    }

}
