/*
 * Resources wrapper that returns each drawable from the delegate and then tints it through the
 * app-compat resource hooks. The context is held weakly, so these resources do not keep it alive.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ResourceManagerInternal.ResourceManagerHooks;

import java.lang.ref.WeakReference;

public final class ContextAwareResources extends ResourcesDelegate {
    public final WeakReference<Context> contextRef;

    public ContextAwareResources(Context context, Resources delegate) {
        super(delegate);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final Drawable getDrawable(int id) {
        Drawable d = getDrawableCanonical(id);
        Context context = contextRef.get();
        // Tinting needs both a drawable and a context that has not been collected; otherwise the
        // drawable is returned untinted.
        if (!(d == null || context == null)) {
            // Hooks may not be installed, in which case no tint is applied.
            ResourceManagerHooks hooks = ResourceManagerInternal.get().e;
            if (hooks != null) {
                hooks.tintDrawableUsingColorFilter(context, id, d);
            }
        }
        return d;
    }
}
