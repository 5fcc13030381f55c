/*
 * Typed wrapper over a raw androidx SimpleArrayMap from Warning to WarningPrecalculatedData; each
 * method delegates to the map and casts stored keys or values back to their types.
 */
package pl.welrira.roger.model.poi;

import androidx.collection.SimpleArrayMap;

import com.welrira.net.protocol.objects.Warning;

@SuppressWarnings({"unused", "MissingItemTestCase"})
public class WarningPrecalculatedDataMap {


    public final SimpleArrayMap map;

    public WarningPrecalculatedDataMap() {
        map = new SimpleArrayMap();
    }

    public WarningPrecalculatedDataMap(int capacity) {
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

    // Returns null both for a missing key and for a key stored with a null value; containsKey
    // tells these apart.
    public WarningPrecalculatedData get(Warning key) {
        return (WarningPrecalculatedData) map.get(key);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    // Valid indices run from 0 to size() - 1; keyAt and valueAt with the same index give one
    // entry.
    public Warning keyAt(int index) {
        return (Warning) map.keyAt(index);
    }

    // Keys match by equals and hashCode; an equal key has its old value replaced, and that old
    // value is returned.
    public WarningPrecalculatedData put(Warning key, WarningPrecalculatedData value) {
        return (WarningPrecalculatedData) map.put(key, value);
    }

    public WarningPrecalculatedData remove(Warning key) {
        return (WarningPrecalculatedData) map.remove(key);
    }

    public int size() {
        return map.size();
    }

    @Override
    public String toString() {
        return map.toString();
    }

    public WarningPrecalculatedData valueAt(int index) {
        return (WarningPrecalculatedData) map.valueAt(index);
    }
}
