/*
 * Moves a view out of its layout onto the demo overlay without disturbing that layout. After
 * parentSpace lays out, the view's screen position, index and layout params are recorded in the
 * DemoCompound. A placeholder of the same size then takes its slot, and the view is added to the
 * overlay with margins that put it over that slot.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import pl.welrira.roger.demo.DemoCompound;

/**
 * Runs once, when parentSpace has laid out: takes hiddenSpace out of its parent, leaves a
 * placeholder of its size at its index (the highlighted view restoreView swaps back), and puts
 * hiddenSpace on the dimmed overlay at the same place on screen. It stays invisible until the
 * overlay's next layout, when GlobalLayoutDispatcher shows it.
 */
public final class HighlightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DemoCompound demo;
    public final ViewGroup parentSpace;
    public final View hiddenSpace;

    public HighlightLayoutListener(DemoCompound demo, ViewGroup parentSpace, View hiddenSpace) {
        this.demo = demo;
        this.parentSpace = parentSpace;
        this.hiddenSpace = hiddenSpace;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first, so the listener runs only once, even when it returns early.
        parentSpace.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup parent = (ViewGroup) hiddenSpace.getParent();
        // A detached view, or one already moved onto the overlay, is left alone.
        if (parent == null || parent == demo) {
            return;
        }
        demo.updateParent(parent);
        // Read while the view is still in its parent, where its screen position is the one to
        // copy.
        hiddenSpace.getLocationOnScreen(demo.location);
        demo.originalIndex = parent.indexOfChild(hiddenSpace);
        demo.originalLayoutParams = hiddenSpace.getLayoutParams();

        View placeholder = new View(demo.getContext());
        // For margin params the copy keeps the margins, so the placeholder takes the same space.
        // Other types copy only width and height, which are overwritten next anyway.
        ViewGroup.LayoutParams placeholderParams = demo.originalLayoutParams instanceof ViewGroup.MarginLayoutParams
                ? new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) demo.originalLayoutParams)
                : new ViewGroup.LayoutParams(demo.originalLayoutParams);
        placeholderParams.width = hiddenSpace.getWidth();
        placeholderParams.height = hiddenSpace.getHeight();
        // Removing and adding at the same index keeps the siblings' order.
        parent.removeViewAt(demo.originalIndex);
        parent.addView(placeholder, demo.originalIndex, placeholderParams);
        demo.highlightedView = placeholder;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(hiddenSpace.getWidth(), hiddenSpace.getHeight());
        params.leftMargin = demo.location[0];
        // The overlay's top sits below the status bar: a screen y of 300 with a 75 px bar gives a
        // top margin of 225.
        params.topMargin = demo.location[1] - demo.getStatusBarHeight();
        hiddenSpace.setVisibility(View.INVISIBLE);
        demo.addView(hiddenSpace, params);
        demo.parentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(demo, 5));
    }
}
