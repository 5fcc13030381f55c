/*
 * A single ComponentFactory class stands in for several Firebase components, and the integer id
 * given at construction picks what create builds or fetches. Ids 1 to 4 return shared executors, 7
 * builds a user agent publisher, and 0, 5, 6 and 8 to 12 delegate to static factory methods of
 * other registrars with the same container. Any unlisted id, including a negative one, takes the
 * default branch into FirebaseSessionsRegistrar.
 */
package unnamed;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ComponentRegistrarFactory
implements ComponentFactory {
    /**
     * Fixed per instance; it selects the branch in create on every call.
     */
    public final int componentId;

    public ComponentRegistrarFactory(int componentId) {
        this.componentId = componentId;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.componentId) {
            default: {
                return FirebaseSessionsRegistrar.a(componentContainer);
            }
            case 12: {
                return FirebaseSessionsRegistrar.c(componentContainer);
            }
            case 11: {
                return FirebaseSessionsRegistrar.f(componentContainer);
            }
            case 10: {
                return FirebaseSessionsRegistrar.d(componentContainer);
            }
            case 9: {
                return FirebaseSessionsRegistrar.b(componentContainer);
            }
            case 8: {
                return FirebaseSessionsRegistrar.e(componentContainer);
            }
            case 7: {
                // Gathers every registered LibraryVersionEntry component as a set and pairs it
                // with the global version registrar singleton.
                return new DefaultUserAgentPublisher(componentContainer.setOf(LibraryVersionEntry.class), GlobalLibraryVersionRegistrar.getInstance());
            }
            case 6: {
                return FirebaseInstallationsRegistrar.a(componentContainer);
            }
            case 5: {
                return TransportRegistrar.a(componentContainer);
            }
            case 4: {
                Lazy lazy = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
            case 3: {
                // Ids 1 to 3 each go through a lazy holder's get and cast the result to a
                // scheduled executor.
                return (ScheduledExecutorService)ExecutorsRegistrar.b.get();
            }
            case 2: {
                return (ScheduledExecutorService)ExecutorsRegistrar.c.get();
            }
            case 1: {
                return (ScheduledExecutorService)ExecutorsRegistrar.a.get();
            }
            case 0: 
        }
        // Id 0 has no body of its own, so it leaves the switch and reaches this return.
        return AbtRegistrar.a(componentContainer);
    }
}
