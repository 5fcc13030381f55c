/*
 * Groups four reflected Method handles for later calls; each field stays null until it is
 * assigned.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public Method addViewMethod;
    public Method removeViewMethod;
    public Method getChildMethod;
    public Method setTagMethod;
}
