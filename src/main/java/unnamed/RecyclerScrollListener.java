/*
 * Scroll listener that recomputes a scrollbar's visibility and thumb geometry on every scroll and
 * stores them on the AnimatedViewHolder. An axis shows when its content exceeds the view and the
 * view length reaches minimumRangeThreshold. State 0 is requested when neither axis shows, and
 * state 1 when at least one does.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener
extends RecyclerView.OnScrollListener {
    public final AnimatedViewHolder scrollBar;

    public RecyclerScrollListener(AnimatedViewHolder animatedViewHolder) {
        this.scrollBar = animatedViewHolder;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
        int verticalOffset = recyclerView.computeVerticalScrollOffset();
        AnimatedViewHolder animatedViewHolder = this.scrollBar;
        int verticalRange = animatedViewHolder.recyclerView.computeVerticalScrollRange();
        int verticalLength = animatedViewHolder.verticalViewLength;
        int threshold = animatedViewHolder.minimumRangeThreshold;
        animatedViewHolder.verticalVisible = verticalRange - verticalLength > 0 && verticalLength >= threshold;
        int horizontalRange = animatedViewHolder.recyclerView.computeHorizontalScrollRange();
        int horizontalLength = animatedViewHolder.horizontalViewLength;
        boolean horizontalVisible = horizontalRange - horizontalLength > 0 && horizontalLength >= threshold;
        animatedViewHolder.horizontalVisible = horizontalVisible;
        if (!animatedViewHolder.verticalVisible && !horizontalVisible) {
            // Returns early when already in state 0, so setState is not called again.
            if (animatedViewHolder.state == 0) return;
            animatedViewHolder.setState(0);
            return;
        }
        if (animatedViewHolder.verticalVisible) {
            float length = verticalLength;
            // Example: range 2000, view length 500 and offset 300 give an offset of (250 + 300) *
            // 500 / 2000 = 137 after truncation, and a thumb length of min(500, 500 * 500 / 2000)
            // = 125.
            animatedViewHolder.verticalThumbOffset = (int)((length / 2.0f + (float)verticalOffset) * length / (float)verticalRange);
            animatedViewHolder.verticalThumbLength = Math.min(verticalLength, verticalLength * verticalLength / verticalRange);
        }
        if (animatedViewHolder.horizontalVisible) {
            float length = horizontalLength;
            animatedViewHolder.horizontalThumbOffset = (int)((length / 2.0f + (float)horizontalOffset) * length / (float)horizontalRange);
            animatedViewHolder.horizontalThumbLength = Math.min(horizontalLength, horizontalLength * horizontalLength / horizontalRange);
        }
        int state = animatedViewHolder.state;
        // States other than 0 and 1 are kept as they are.
        if (state != 0 && state != 1) return;
        animatedViewHolder.setState(1);
    }
}
