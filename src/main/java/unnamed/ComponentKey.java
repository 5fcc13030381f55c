/*
 * A value key that pairs a Qualified with a primary flag. Two keys are equal only when both parts
 * match.
 */
package unnamed;

import com.google.firebase.components.Qualified;

public final class ComponentKey {
    public final Qualified qualifier;
    public final boolean primary;

    public ComponentKey(Qualified qualified, boolean primary) {
        this.qualifier = qualified;
        this.primary = primary;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof ComponentKey)) {
            return false;
        }
        ComponentKey componentKey = (ComponentKey) obj;
        return componentKey.qualifier.equals(this.qualifier) && componentKey.primary == this.primary;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Both parts are mixed in, so keys that differ only in primary still hash differently,
        // because true and false have different Boolean hashes.
        return ((this.qualifier.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(this.primary).hashCode();
    }
}
