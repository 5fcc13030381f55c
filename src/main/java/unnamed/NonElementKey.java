/*
 * Key that pairs a NonElement with a TypeInfoSet and a flag. Equality and hash use only the
 * element, so two keys for the same element are equal whatever their owner or flag.
 */
package unnamed;

import com.sun.xml.bind.v2.model.core.NonElement;
import com.sun.xml.bind.v2.model.core.TypeInfoSet;

public final class NonElementKey {
    public final NonElement element;
    public final boolean flag;
    public final TypeInfoSet owner;

    public NonElementKey(TypeInfoSet core, boolean flag, NonElement element) {
        this.owner = core;
        this.element = element;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The owner and flag are ignored, so a hash set keeps at most one key per element.
        return this.element.equals(((NonElementKey) o).element);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }
}
