/*
 * Resolves transport backends by name and creates each one at most once, then serves it from a
 * map. A lookup first checks the cache, then asks the factory registry for a factory. It builds
 * the backend from a creation context that joins the stored config's context and both clocks with
 * the requested name, and stores the result under that name.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendFactory;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.HashMap;

public final class CachingBackendRegistry implements BackendRegistry {
    public final HashMap<String, TransportBackend> backends;
    public final FactoryRegistry factories;
    public final BackendConfig creationConfig;

    public CachingBackendRegistry(final Context context, final BackendConfig creationConfig) {
        final FactoryRegistry factories = new FactoryRegistry(context, 13);
        this.backends = new HashMap<>();
        this.factories = factories;
        this.creationConfig = creationConfig;
    }

    @Override
    public synchronized TransportBackend get(final String backendName) {
        // The method is synchronized, so the check and the put run under one lock, and two threads
        // asking for the same uncached name cannot both create a backend.
        if (this.backends.containsKey(backendName)) {
            return this.backends.get(backendName);
        }
        final BackendFactory factory = this.factories.getBackendFactory(backendName);
        // An unknown name returns null and caches nothing, so a later call with that name asks the
        // factory registry again.
        if (factory == null) {
            return null;
        }
        final BackendConfig creationConfig = this.creationConfig;
        final TransportBackend create = factory.create(CreationContext.create(creationConfig.context, creationConfig.wallClock, creationConfig.monotonicClock, backendName));
        this.backends.put(backendName, create);
        return create;
    }

}
