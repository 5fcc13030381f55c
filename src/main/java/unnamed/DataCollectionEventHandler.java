/*
 * Singleton Firebase event handler that reads the enabled flag from a DataCollectionDefaultChange
 * payload and passes it to AnalyticsConnectorImpl.c.a.zza while holding the AnalyticsConnectorImpl
 * class lock.
 */
package unnamed;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public final class DataCollectionEventHandler implements EventHandler {
    public static final DataCollectionEventHandler INSTANCE = new DataCollectionEventHandler();

    @Override
    public final void handle(Event event) {
        // The payload is cast, so any other payload type throws ClassCastException before the lock
        // is taken.
        boolean z = ((DataCollectionDefaultChange) event.getPayload()).enabled;
        synchronized (AnalyticsConnectorImpl.class) {
            AnalyticsConnectorImpl.c.a.zza(z);
        }
    }
}
