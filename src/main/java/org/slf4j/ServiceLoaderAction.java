/*
 * Wraps ServiceLoader.load for SLF4JServiceProvider in a PrivilegedAction, so the provider lookup
 * can run through AccessController.doPrivileged against the class loader given at construction.
 */
package org.slf4j;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

import org.slf4j.LoggerFactory;
import org.slf4j.spi.SLF4JServiceProvider;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader classLoader;

    public ServiceLoaderAction(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public final Object run() {
        // reads a LoggerFactory field; the value itself is not used
        int factoryState = LoggerFactory.INITIALIZATION_STATE;
        ClassLoader loader = classLoader;
        // Returns the lazy ServiceLoader itself; providers are located and instantiated only when
        // it is iterated.
        return ServiceLoader.load(SLF4JServiceProvider.class, loader);
    }
}
