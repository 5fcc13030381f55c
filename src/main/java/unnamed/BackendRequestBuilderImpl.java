/*
 * Builder that collects a required events iterable and optional extras bytes, then passes both to
 * an AutoBackendRequest; extras may stay null.
 */
package unnamed;

import com.google.android.datatransport.runtime.backends.BackendRequest;

public final class BackendRequestBuilderImpl extends BackendRequest.Builder {
    public Iterable events;
    public byte[] extras;

    @Override
    public final BackendRequest build() {
        // Collects the names of missing properties, each with a leading space. With only events
        // checked, the suffix is either empty or " events", giving "Missing required properties:
        // events".
        String strMissingRequiredProperties = this.events == null ? " events" : "";
        if (!strMissingRequiredProperties.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(strMissingRequiredProperties));
        }
        return new AutoBackendRequest(this.events, this.extras);
    }

    @Override
    public final BackendRequest.Builder setEvents(Iterable events) {
        // Null is rejected here, so build() fails only when setEvents was never called.
        if (events == null) {
            throw new NullPointerException("Null events");
        }
        this.events = events;
        return this;
    }

    @Override
    public final BackendRequest.Builder setExtras(byte[] extras) {
        this.extras = extras;
        return this;
    }
}
