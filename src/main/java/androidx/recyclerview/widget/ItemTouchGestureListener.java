/*
 * Starts a drag of a RecyclerView item when the user long-presses it, writing the start state into
 * the ItemTouchHelper that owns this listener. onLongPress finds the pressed child and its holder,
 * checks that the callback allows dragging and that the event's first pointer is the one the
 * helper tracks, then resets the helper's start point and offsets before selecting the holder for
 * dragging.
 */
package androidx.recyclerview.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemTouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ItemTouchHelper touchHelper;

    /**
     * When false, onLongPress returns at once; it starts true.
     */
    public boolean enabled;

    public ItemTouchGestureListener(ItemTouchHelper helper) {
        this.enabled = true;
        this.touchHelper = helper;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // Reports every down event as handled.
        return true;
    }


    @Override
    public final void onLongPress(MotionEvent event) {
        if (!this.enabled) {
            return;
        }
        ItemTouchHelper helper = this.touchHelper;
        View child = helper.findChildView(event);
        if (child == null) {
            return;
        }
        RecyclerView.ViewHolder holder = helper.mRecyclerView.getChildViewHolder(child);
        if (holder == null) {
            return;
        }
        RecyclerView view = helper.mRecyclerView;
        ItemTouchHelper.Callback callback = helper.mCallback;
        // The callback's flags keep drag directions in bits 16 to 23, so a zero here means the
        // item allows no drag direction.
        if ((callback.getAbsoluteMovementFlags(view, holder) & 0xff0000) == 0) {
            return;
        }
        // Only the pointer the helper is already tracking may start a drag.
        if (event.getPointerId(0) != helper.mActivePointerId) {
            return;
        }
        int pointerIndex = event.findPointerIndex(helper.mActivePointerId);
        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);
        // Records the press point as the drag origin and zeroes the offsets, so later movement is
        // measured from here.
        helper.mInitialTouchX = x;
        helper.mInitialTouchY = y;
        helper.mDx = 0f;
        helper.mDy = 0f;
        if (callback.isLongPressDragEnabled()) {
            // 2 is ItemTouchHelper.ACTION_STATE_DRAG.
            helper.select(holder, 2);
        }
    }
}
