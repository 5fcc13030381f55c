/*
 * Hands out a ComponentRegistrar given at construction as a Provider; get returns that same final
 * registrar on every call.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.inject.Provider;

/**
 * A {@link Provider} that returns a fixed {@link ComponentRegistrar}.
 */
public final class ComponentProvider implements Provider {

    public final ComponentRegistrar registrar;

    public ComponentProvider(ComponentRegistrar registrar, int variant) {
        super();
        this.registrar = registrar;
    }

    @Override
    public Object get() {
        return this.registrar;
    }
}
