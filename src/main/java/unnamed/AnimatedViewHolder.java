/*
 * Shared state for drawing a RecyclerView's scroll bars: per-axis visibility, thumb offsets and
 * lengths, the two drawables and a state value. setState also asks the owner view to redraw.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The scroll bars of a RecyclerView: RecyclerScrollListener works out whether each bar is needed
 * and where its thumb sits, AnimationUpdateDispatcher fades the drawables. State 0 is hidden and
 * 1 shown.
 */
public class AnimatedViewHolder {
    public RecyclerView recyclerView;
    public View ownerView;
    public Drawable primaryDrawable;
    public Drawable secondaryDrawable;
    public int minimumRangeThreshold;
    public int verticalViewLength;
    public int horizontalViewLength;
    /**
     * Each axis has its own flag, so one bar can be drawn while the other is not.
     */
    public boolean verticalVisible;
    public boolean horizontalVisible;
    public int verticalThumbOffset;
    public int verticalThumbLength;
    public int horizontalThumbOffset;
    public int horizontalThumbLength;
    public int state;

    public void setState(int state) {
        this.state = state;
        // The bars are drawn with the view, so a new state shows at its next draw.
        if (ownerView != null) {
            ownerView.invalidate();
        }
    }
}
