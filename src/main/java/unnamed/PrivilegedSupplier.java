/*
 * Bundles several privileged lookups into one PrivilegedAction, chosen by the kind fixed at
 * construction; run returns a class loader, a system property string, a Boolean flag or an array
 * of reflected ClassLoader methods. The class-loader kinds go through loadClassLoader.
 */
package unnamed;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

public final class PrivilegedSupplier implements PrivilegedAction {
    public final int kind;

    public PrivilegedSupplier(int kind) {
        this.kind = kind;
    }

    public final ClassLoader loadClassLoader() {
        // Kinds 1 and 4 give the system loader; 0 and every other kind give the current thread's
        // context loader.
        switch (kind) {
            case 0:
                return Thread.currentThread().getContextClassLoader();
            case 1:
                return ClassLoader.getSystemClassLoader();
            case 4:
                return ClassLoader.getSystemClassLoader();
            default:
                return Thread.currentThread().getContextClassLoader();
        }
    }

    @Override
    public final Object run() {
        String property;
        switch (kind) {
            case 0:
                return loadClassLoader();
            case 1:
                return loadClassLoader();
            case 2:
                // Here kind is 2, so the inner switch always reads mapAnyUriToUri; the result is
                // null when the property is unset.
                switch (kind) {
                    case 2:
                        property = System.getProperty("mapAnyUriToUri");
                        break;
                    default:
                        property = System.getProperty("jaxb.ri.useOldGmonthMapping");
                        break;
                }
                return property;
            case 3:
                // Here kind is 3, so the inner switch falls to its default and reads
                // jaxb.ri.useOldGmonthMapping.
                switch (kind) {
                    case 2:
                        property = System.getProperty("mapAnyUriToUri");
                        break;
                    default:
                        property = System.getProperty("jaxb.ri.useOldGmonthMapping");
                        break;
                }
                return property;
            case 4:
                return loadClassLoader();
            case 5:
                // The array order is defineClass, resolveClass, findLoadedClass.
                return new Method[]{ClassLoaderReflection.findMethod("defineClass", new Class[]{String.class, byte[].class, Integer.TYPE, Integer.TYPE}), ClassLoaderReflection.findMethod("resolveClass", new Class[]{Class.class}), ClassLoaderReflection.findMethod("findLoadedClass", new Class[]{String.class})};
            case 6:
                return Boolean.valueOf(Boolean.getBoolean("com.sun.xml.bind.disableXmlSecurity"));
            case 7:
                return Thread.currentThread().getContextClassLoader();
            case 8:
                return ClassLoader.getSystemClassLoader();
            // Kinds outside 0 to 8 land here and get the context class loader.
            default:
                return loadClassLoader();
        }
    }
}
