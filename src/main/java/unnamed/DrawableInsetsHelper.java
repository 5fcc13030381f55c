/*
 * Forwards to Drawable.getOpticalInsets; DoNotInline keeps this call in its own method rather than
 * inlined into callers.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.drawable.Drawable;

import androidx.annotation.DoNotInline;

/** Additional helper for Drawables. */
public abstract class DrawableInsetsHelper {

    @DoNotInline
    public static Insets getOpticalInsets(Drawable drawable) {
        return drawable.getOpticalInsets();
    }
}
