/*
 * Access check whose isAccessible returns true for every member and instance, without reading
 * either argument.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class AlwaysAllowAccessCheck extends AccessCheckBase {
    public AlwaysAllowAccessCheck() {
    }

    @Override
    public final boolean isAccessible(AccessibleObject member, Object instance) {
        return true;
    }
}
