/*
 * A PrivilegedAction whose run result depends on kind, applied to the serializable target. Kinds
 * 0, 6, 8, 9 and 10 look up the target class's declared no-argument getInstance method and make it
 * accessible. Kind 2 passes the class to ClassFactory.a. Kinds 1, 3, 4, 5, 7, 11 and 12 return the
 * class's loader. Any other kind reads the system property named by the target string. Each kind
 * must be paired with a target of the matching type, because the casts are unchecked.
 */
package unnamed;

import com.sun.xml.bind.v2.ClassFactory;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.security.PrivilegedAction;

public final class PrivilegedReflectionAction implements PrivilegedAction {
    public final int kind;
    public final Serializable target;

    /**
     * Nothing is checked here. A Class target with a property-reading kind, or a String target
     * with a class kind, fails with ClassCastException only when run is called.
     */
    public PrivilegedReflectionAction(Serializable serializable, int i) {
        this.kind = i;
        this.target = serializable;
    }

    /**
     * Every branch does the same lookup, so the result does not depend on kind. getDeclaredMethod
     * finds only a method declared on that class itself, not an inherited one. setAccessible lets
     * callers invoke the method even if it is private.
     */
    public final Method findGetInstanceMethod() {
        int i = this.kind;
        Serializable serializable = this.target;
        switch (i) {
            case 0:
                try {
                    Method declaredMethod = ((Class) serializable).getDeclaredMethod("getInstance");
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (NoSuchMethodException e) {
                    throw new IllegalStateException("ReflectionNavigator.getInstance can't be found");
                }
            case 6:
                try {
                    Method declaredMethod2 = ((Class) serializable).getDeclaredMethod("getInstance");
                    declaredMethod2.setAccessible(true);
                    return declaredMethod2;
                } catch (NoSuchMethodException e2) {
                    throw new IllegalStateException("ReflectionNavigator.getInstance can't be found");
                }
            case 8:
                try {
                    Method declaredMethod3 = ((Class) serializable).getDeclaredMethod("getInstance");
                    declaredMethod3.setAccessible(true);
                    return declaredMethod3;
                } catch (NoSuchMethodException e3) {
                    throw new IllegalStateException("ReflectionNavigator.getInstance can't be found");
                }
            case 9:
                try {
                    Method declaredMethod4 = ((Class) serializable).getDeclaredMethod("getInstance");
                    declaredMethod4.setAccessible(true);
                    return declaredMethod4;
                } catch (NoSuchMethodException e4) {
                    throw new IllegalStateException("ReflectionNavigator.getInstance can't be found");
                }
            default:
                try {
                    Method declaredMethod5 = ((Class) serializable).getDeclaredMethod("getInstance");
                    declaredMethod5.setAccessible(true);
                    return declaredMethod5;
                } catch (NoSuchMethodException e5) {
                    throw new IllegalStateException("ReflectionNavigator.getInstance can't be found");
                }
        }
    }

    @Override
    public final Object run() {
        int i = this.kind;
        Serializable serializable = this.target;
        switch (i) {
            case 0:
                return findGetInstanceMethod();
            case 1:
                // Inside this case kind is always 1, and both inner branches return the class
                // loader anyway.
                int i2 = this.kind;
                Serializable serializable2 = this.target;
                switch (i2) {
                    case 1:
                        return ((Class) serializable2).getClassLoader();
                    default:
                        return ((Class) serializable2).getClassLoader();
                }
            case 2:
                return ClassFactory.a((Class) serializable);
            case 3:
                // getClassLoader returns null for classes loaded by the bootstrap loader, so
                // callers of the class-loader kinds must accept a null result.
                return ((Class) serializable).getClassLoader();
            case 4:
                return ((Class) serializable).getClassLoader();
            case 5:
                return ((Class) serializable).getClassLoader();
            case 6:
                return findGetInstanceMethod();
            case 7:
                // Inside this case kind is always 7, so the inner switch takes its default branch,
                // which also returns the class loader.
                int i3 = this.kind;
                Serializable serializable3 = this.target;
                switch (i3) {
                    case 1:
                        return ((Class) serializable3).getClassLoader();
                    default:
                        return ((Class) serializable3).getClassLoader();
                }
            case 8:
                return findGetInstanceMethod();
            case 9:
                return findGetInstanceMethod();
            case 10:
                return findGetInstanceMethod();
            case 11:
                return ((Class) serializable).getClassLoader();
            case 12:
                return ((Class) serializable).getClassLoader();
            default:
                // The default covers negative kinds and any kind above 12. The target must be a
                // String property key. The result is null when that property is unset.
                return System.getProperty((String) serializable);
        }
    }
}
