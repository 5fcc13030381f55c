/*
 * Joins two deferred handlers into one, so more handlers can be attached by chaining.
 */
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Hands the provider to the first handler, then to the second.
 */
public final class HandlerChain implements Deferred.DeferredHandler {
    public final int kind;
    public final Deferred.DeferredHandler first;
    public final Deferred.DeferredHandler second;

    public HandlerChain(int kind, Deferred.DeferredHandler first, Deferred.DeferredHandler second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void handle(Provider provider) {
        // The first handler finishes before the second starts; if the first throws, the second is
        // not called.
        first.handle(provider);
        second.handle(provider);
    }
}
