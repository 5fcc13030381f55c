/*
 * Immutable pair of a component name and the binder obtained for it, both kept exactly as given.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ComponentBinding {
    public final ComponentName component;
    public final IBinder binder;

    public ComponentBinding(ComponentName componentName, IBinder iBinder) {
        this.component = componentName;
        this.binder = iBinder;
    }
}
