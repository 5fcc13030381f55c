/*
 * Reflection helper that looks up methods declared on ClassLoader itself, non-public ones
 * included, and opens them for invocation.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ClassLoaderReflection {
    private ClassLoaderReflection() {
    }

    /**
     * The method of ClassLoader with that name and parameter types, made accessible; a missing one
     * is a NoSuchMethodError.
     */
    public static Method findMethod(String name, Class[] parameterTypes) {
        try {
            Method method = ClassLoader.class.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            // The checked lookup failure becomes an error, so callers need no try block.
            throw new NoSuchMethodError(e.getMessage());
        }
    }
}
