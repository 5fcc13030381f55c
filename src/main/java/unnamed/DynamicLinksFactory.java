/*
 * Stateless ComponentFactory whose create builds a new zze from the container's FirebaseApp and
 * AnalyticsConnector on each call; INSTANCE is the shared copy.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.dynamiclinks.internal.zze;

public final class DynamicLinksFactory implements ComponentFactory {
    public static final DynamicLinksFactory INSTANCE = new DynamicLinksFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new zze(container.get(FirebaseApp.class), container.get(AnalyticsConnector.class));
    }
}
