/*
 * Wraps a drawable and draws it shifted horizontally by offsetFactor × width × progress. The shift
 * is negated when the activity's decor view lays out right to left.
 */
package androidx.legacy.app;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.core.view.ViewCompat;
import androidx.legacy.app.ActionBarDrawerToggle;

/**
 * Inset drawable shifted horizontally by the drawer offset, in the opposite direction for right-to-left layouts.
 */
public final class ArrowInsetDrawable extends InsetDrawable implements Drawable.Callback
{

    public final ActionBarDrawerToggle toggle;
    public final boolean autoMirror = true;
    public final Rect bounds;
    public float progress;
    public float offsetFactor;

    public ArrowInsetDrawable(final ActionBarDrawerToggle toggle, final Drawable drawable)
    {
        super(drawable, 0);
        this.toggle = toggle;
        this.bounds = new Rect();
    }

    @Override
    public final void draw(Canvas canvas)
    {
        final Rect bounds = this.bounds;
        // Reuses the single Rect field instead of allocating a new one on each draw.
        this.copyBounds(bounds);
        // The save and restore around the translation keep the shift from carrying over to later
        // drawing on the same canvas.
        canvas.save();
        boolean isRtl = ViewCompat.getLayoutDirection(this.toggle.mActivity.getWindow().getDecorView()) == 1;
        int multipler = isRtl ? -1 : 1;
        int width = bounds.width();
        // For example, with width 100, offsetFactor 0.33 and progress 0.5, the canvas moves 16.5
        // px left in left-to-right layouts and 16.5 px right in right-to-left layouts.
        canvas.translate(-this.offsetFactor * (float) width * this.progress * (float) multipler, 0.0F);
        if (isRtl && !this.autoMirror)
        {
            canvas.translate((float) width, 0.0F);
            canvas.scale(-1.0F, 1.0F);
        }

        super.draw(canvas);
        canvas.restore();
    }
}
