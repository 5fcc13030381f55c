/*
 * Invalidates the parent of the action bar's container view on every animation update, so that
 * parent is redrawn as the container animates.
 */
package androidx.appcompat.app;

import android.view.View;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class ActionBarAnimationListener implements ViewPropertyAnimatorUpdateListener {
    public final WindowDecorActionBar actionBar;

    public ActionBarAnimationListener(WindowDecorActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * The parent returned by getParent is cast to View and invalidated; a parent that is not a
     * View throws ClassCastException.
     */
    @Override
    public void onAnimationUpdate(View view) {
        ((View) actionBar.mContainerView.getParent()).invalidate();
    }
}
