/*
 * Builds a DelegateLastClassLoader from toUse and the parent loader toReturn; the other method
 * does nothing.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderFactory {

    public static DelegateLastClassLoader createDelegateLoader(String toUse, ClassLoader toReturn) {
        return new DelegateLastClassLoader(toUse, toReturn);
    }

    public static void noOp() {}
}
