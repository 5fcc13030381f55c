/*
 * Wraps a Firebase provider that may not exist yet, with UNSET_PROVIDER as the placeholder.
 * whenAvailable calls a handler at once when a real provider is set; otherwise it chains the
 * handler onto the pending ones under the instance lock.
 */
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;

public final class LazyDeferredProvider implements Provider, Deferred {
    public static final IndexedDeferredHandler NOOP_HANDLER = new IndexedDeferredHandler(16);
    // Sentinel meaning the underlying provider is not available yet
    public static final IndexedProvider UNSET_PROVIDER = new IndexedProvider(1);

    /**
     * Volatile so that the unlocked read in whenAvailable sees a provider set by another thread.
     */
    public volatile Provider provider;
    public DeferredHandler handler;

    public LazyDeferredProvider(IndexedDeferredHandler deferredHandler, Provider provider) {
        this.handler = deferredHandler;
        this.provider = provider;
    }

    /**
     * Delegates to whatever provider is current, which before arrival is the UNSET_PROVIDER
     * placeholder.
     */
    public final Object get() {
        return this.provider.get();
    }

    public final void whenAvailable(DeferredHandler deferredHandler) {
        Provider provider = this.provider;
        IndexedProvider unsetProvider = UNSET_PROVIDER;
        if (provider != unsetProvider) {
            deferredHandler.handle(provider);
            return;
        }
        Provider availableProvider;
        // Checks again under the lock, since another thread may have set the provider after the
        // unlocked read.
        synchronized (this) {
            provider = this.provider;
            if (provider != unsetProvider) {
                availableProvider = provider;
            } else {
                DeferredHandler deferredHandler2 = this.handler;
                // Pending handlers form a chain: the previous handler and the new one are combined
                // into a HandlerChain that replaces the field.
                this.handler = new HandlerChain(4, deferredHandler2, deferredHandler);
                availableProvider = null;
            }
        }
        if (availableProvider != null) {
            // The handler runs outside the lock, so its own work never holds this object's
            // monitor.
            deferredHandler.handle(provider);
        }
    }
}
