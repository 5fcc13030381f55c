package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts a drag on long press, unless disabled.
 */
public final class ItemTouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ItemTouchHelper touchHelper;

    public boolean enabled;

    public ItemTouchGestureListener(ItemTouchHelper helper) {
        this.enabled = true;
        this.touchHelper = helper;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }


    @Override
    public final void onLongPress(MotionEvent event) {
        if (!this.enabled) {
            return;
        }
        ItemTouchHelper helper = this.touchHelper;
        View child = helper.e(event);
        if (child == null) {
            return;
        }
        RecyclerView.ViewHolder holder = helper.r.getChildViewHolder(child);
        if (holder == null) {
            return;
        }
        RecyclerView view = helper.r;
        ItemTouchHelper.Callback callback = helper.m;
        // The mask keeps only the top flag bits of the callback's value; zero there means no drag
        // direction is allowed, so nothing starts.
        if ((callback.a(view, holder) & 0xff0000) == 0) {
            return;
        }
        // Only the pointer the helper is already tracking may start a drag; other fingers are
        // ignored.
        if (event.getPointerId(0) != helper.l) {
            return;
        }
        int pointerIndex = event.findPointerIndex(helper.l);
        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);
        // Resets the start point to the press position and zeroes both offsets, so the drag begins
        // with no movement.
        helper.d = x;
        helper.e = y;
        helper.i = 0f;
        helper.h = 0f;
        if (callback.isLongPressDragEnabled()) {
            helper.j(holder, 2);
        }
    }
}
