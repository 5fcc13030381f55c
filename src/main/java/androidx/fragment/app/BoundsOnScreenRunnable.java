/*
 * Defers a bounds query: it holds a transition implementation, a view and a rect, and each run
 * asks the implementation for the view's on-screen bounds using that rect.
 */
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentTransitionImpl;

public final class BoundsOnScreenRunnable
implements Runnable {
    public final FragmentTransitionImpl transitionImpl;
    public final View view;
    public final Rect rect;

    public BoundsOnScreenRunnable(FragmentTransitionImpl fragmentTransitionImpl, View view, Rect rect) {
        this.transitionImpl = fragmentTransitionImpl;
        this.view = view;
        this.rect = rect;
    }

    @Override
    public final void run() {
        View view = this.view;
        Rect rect = this.rect;
        // Every run hands over the same rect object captured at construction.
        transitionImpl.getBoundsOnScreen(view, rect);
    }
}
