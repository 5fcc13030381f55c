/*
 * handle ignores the provider entirely, so it can serve as a starting handler that a HandlerChain
 * puts in front of real ones.
 */
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * A deferred handler that does nothing with the provider: LazyDeferredProvider starts with it
 * before any handler is chained.
 */
public final class IndexedDeferredHandler implements Deferred.DeferredHandler {
    public final int kind;

    public IndexedDeferredHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void handle(Provider provider) {
    }
}
