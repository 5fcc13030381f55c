/*
 * AnimatorListenerAdapter that holds a ViewBounds but overrides no callback, so every animator
 * event does nothing here.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsListener extends AnimatorListenerAdapter {
    private ViewBounds mViewBounds;

    public ViewBoundsListener(ViewBounds viewBounds) {
        mViewBounds = viewBounds;
    }
}
