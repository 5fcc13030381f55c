/*
 * Builds one of three Firebase-related objects on each call to get, chosen by kind, from two
 * untyped arguments. The two-argument constructor always sets kind 2, with the key in first and
 * the context in second. Nothing is cached, so every call builds a new object.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class SwitchingProvider implements Provider {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The types needed in o and o2 depend on i: kind 0 needs a FirebaseApp and a Context, kind 1 a
     * ComponentRuntime and a Component, and any other kind a String key and a Context.
     */
    public SwitchingProvider(int i, Object o, Object o2) {
        kind = i;
        first = o;
        second = o2;
    }

    public SwitchingProvider(Context context, String key) {
        kind = 2;
        second = context;
        first = key;
    }

    // kind selects what is built: 0 the config storage, 1 a component instance, otherwise the keyed storage
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new DataCollectionConfigStorage((Context) second,
                        ((FirebaseApp) first).getPersistenceKey(),
                        ((FirebaseApp) first).componentRuntime.get(Publisher.class));
            case 1: {
                ComponentRuntime runtime = (ComponentRuntime) first;
                Component component = (Component) second;
                // The component's own factory gets a container scoped to this component and
                // runtime.
                return component.getFactory().create(new ScopedComponentContainer(component, runtime));
            }
            default:
                return new KeyedContextStorage((Context) second, (String) first);
        }
    }
}
