/*
 * get always returns null, so a caller must treat null as not yet available.
 */
package unnamed;

import com.google.firebase.inject.Provider;

/**
 * A provider that has nothing to give: LazyDeferredProvider holds it while the real provider is
 * not available yet.
 */
public final class IndexedProvider implements Provider {
    public final int kind;

    public IndexedProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return null;
    }
}
