/*
 * Snaps a RecyclerView to a target view after a scroll that really moved content has come to rest.
 * onScrolled raises the shared scrolled flag on any nonzero dx or dy, and onScrollStateChanged
 * acts only when the state returns to 0 (idle) with that flag set.
 */
package androidx.recyclerview.widget;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public final class SnapScrollListener extends RecyclerView.OnScrollListener {
    public final SnapHelper snapHelper;
    public boolean scrolled;

    public SnapScrollListener(SnapHelper snapHelper) {
        super();
        this.scrolled = false;
        this.snapHelper = snapHelper;
    }

    @Override  // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The flag keeps a settle with no movement from snapping; it is cleared before the snap so
        // a later idle needs fresh movement.
        if(newState == 0 && this.scrolled) {
            this.scrolled = false;
            this.snapHelper.snapToTargetExistingView();
        }
    }

    @Override  // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if(dx != 0 || dy != 0) {
            this.scrolled = true;
        }
    }
}
