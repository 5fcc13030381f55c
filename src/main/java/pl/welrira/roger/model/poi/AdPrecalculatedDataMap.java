/*
 * Typed wrapper over a raw androidx SimpleArrayMap from Ad to AdPrecalculatedData; each method
 * delegates to the map and casts the result back. It adds getAdById, which finds a key by its
 * numeric identifier.
 */
package pl.welrira.roger.model.poi;

import androidx.collection.SimpleArrayMap;

import com.welrira.net.protocol.objects.Ad;

@SuppressWarnings({"unused", "MissingItemTestCase"})
public class AdPrecalculatedDataMap {


    public final SimpleArrayMap map;

    public AdPrecalculatedDataMap() {
        map = new SimpleArrayMap();
    }

    public AdPrecalculatedDataMap(int capacity) {
        map = new SimpleArrayMap(capacity);
    }

    public void clear() {
        map.clear();
    }

    public boolean containsKey(Ad key) {
        return map.containsKey(key);
    }

    @Override
    public boolean equals(Object object) {
        return map.equals(object);
    }

    public AdPrecalculatedData get(Ad key) {
        return (AdPrecalculatedData) map.get(key);
    }

    // Linear scan over the keys; returns the first Ad whose identifier equals id, or null when
    // none matches or the map is empty.
    public Ad getAdById(long id) {
        final SimpleArrayMap map = this.map;
        final int size = map.size();

        for (int i = 0; i < size; i++) {
            // The cast holds as long as keys enter through put, which accepts only Ad keys.
            final Ad ad = (Ad) map.keyAt(i);
            if (ad.getIdentifier() == id)
                return ad;
        }

        return null;

    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public Ad keyAt(int index) {
        return (Ad) map.keyAt(index);
    }

    // Returns the value previously stored for an equal key, or null if there was none.
    public AdPrecalculatedData put(Ad key, AdPrecalculatedData value) {
        return (AdPrecalculatedData) map.put(key, value);
    }

    public AdPrecalculatedData remove(Ad key) {
        return (AdPrecalculatedData) map.remove(key);
    }

    public int size() {
        return map.size();
    }

    @Override
    public String toString() {
        return map.toString();
    }

    public AdPrecalculatedData valueAt(int index) {
        return (AdPrecalculatedData) map.valueAt(index);
    }
}
