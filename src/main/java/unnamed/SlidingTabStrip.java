/*
 * A LinearLayout of tabs that draws its own selection bar. The pager listener stores the page and
 * offset through onViewPagerPageChanged and triggers a redraw. onDraw then moves the bar's edges
 * and colour between the selected tab and the next one. The colours come from customTabColorizer
 * when it is set, otherwise from a default holding the app's primary day colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import pl.welrira.roger.ui.views.SlidingTabLayout;
import pl.welrira.rysiek.R;

/**
 * The row of tabs inside SlidingTabLayout. It draws a bar under the selected tab, sliding it and
 * blending its colour towards the next tab while the pager scrolls.
 */
public final class SlidingTabStrip extends LinearLayout {

    /**
     * Cycles through indicatorColors by tab position.
     */
    public static final class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        /**
         * Must not be empty. The position wraps around the array; with 3 colours, position 4 gets
         * the colour at index 1.
         */
        public int[] indicatorColors;

        @Override
        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }
    }

    public SlidingTabLayout.TabColorizer customTabColorizer;
    public final SimpleTabColorizer defaultTabColorizer = new SimpleTabColorizer();
    public final Paint indicatorPaint = new Paint();
    public final int indicatorThickness;
    public int selectedPosition;
    public float selectionOffset;

    public SlidingTabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw by default, so the bar would never appear without this.
        setWillNotDraw(false);
        // 3 dp in pixels, truncated; a density of 2.75 gives 8.
        indicatorThickness = (int) (3 * getResources().getDisplayMetrics().density);
        defaultTabColorizer.indicatorColors = new int[]{getResources().getColor(R.color.app_day_primary)};
    }

    /**
     * Called by the pager listener: position is the page on the left, offset how far (0 to 1)
     * the pager has moved towards the next one.
     */
    public final void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before tabs exist, or when the stored position is beyond the last tab.
        if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
            return;
        }
        SlidingTabLayout.TabColorizer colorizer = customTabColorizer != null ? customTabColorizer : defaultTabColorizer;
        View selected = getChildAt(selectedPosition);
        int left = selected.getLeft();
        int right = selected.getRight();
        int color = colorizer.getIndicatorColor(selectedPosition);

        // The last tab has no next tab, so it keeps its own bounds and colour even when the offset
        // is above 0.
        if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
            View next = getChildAt(selectedPosition + 1);
            // Linear interpolation: with an offset of 0.25, a selected left edge of 0 and a next
            // left edge of 200, left becomes 50.
            left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
            right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            int nextColor = colorizer.getIndicatorColor(selectedPosition + 1);
            // Equal colours skip the blend, which would only add rounding.
            if (nextColor != color) {
                color = blend(nextColor, color, selectionOffset);
            }
        }

        indicatorPaint.setColor(color);
        // The bar covers the bottom indicatorThickness pixels of the strip.
        canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
    }

    /**
     * Mixes to into from by ratio: 0 gives from, 1 gives to.
     */
    public static int blend(int to, int from, float ratio) {
        // Works channel by channel and truncates each result. Alpha is dropped, so the result is
        // always opaque. For example, red 255 against 0 at ratio 0.5 gives 127.
        float rest = 1f - ratio;
        return Color.rgb((int) (Color.red(to) * ratio + Color.red(from) * rest),
                (int) (Color.green(to) * ratio + Color.green(from) * rest),
                (int) (Color.blue(to) * ratio + Color.blue(from) * rest));
    }
}
