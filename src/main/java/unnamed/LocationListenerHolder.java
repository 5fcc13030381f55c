/*
 * Pairs a location provider name with a listener so the pair can serve as a value key. Both parts
 * are checked for null when it is built, and equals and hashCode both use the two fields, so
 * holders with the same provider and an equal listener match in hash-based collections.
 */
package unnamed;

import androidx.core.location.LocationListenerCompat;
import androidx.core.util.ObjectsCompat;

public final class LocationListenerHolder {
    public final LocationListenerCompat listener;
    public final String provider;

    public LocationListenerHolder(final String s, final LocationListenerCompat locationListenerCompat) {
        // requireNonNull throws NullPointerException with the given message, which is why equals
        // and hashCode can use both fields without null checks.
        this.provider = ObjectsCompat.requireNonNull(s, "invalid null provider");
        this.listener = ObjectsCompat.requireNonNull(locationListenerCompat, "invalid null listener");
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof LocationListenerHolder) {
            final LocationListenerHolder locationListenerHolder = (LocationListenerHolder)o;
            return this.provider.equals(locationListenerHolder.provider) && this.listener.equals(locationListenerHolder.listener);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectsCompat.hash(this.provider, this.listener);
    }
}
