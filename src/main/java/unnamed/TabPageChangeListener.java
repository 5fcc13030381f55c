/*
 * Sits between the pager and the layout's optional listener: each callback first updates the
 * strip, then forwards the same arguments. scrollState records the pager's last scroll state, so
 * onPageSelected can tell a jump made while idle from a dragged or settling change.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import pl.welrira.roger.ui.views.SlidingTabLayout;

/**
 * Keeps the tab strip in step with the pager: slides the indicator and scrolls the bar while the
 * pager moves, marks the selected tab, and hands every event on to the layout's own listener.
 */
public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SlidingTabLayout layout;
    public int scrollState;

    public TabPageChangeListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        SlidingTabStrip strip = layout.tabStrip;
        // Positions outside the strip's children are ignored completely, so the layout's listener
        // gets no scroll call for them either.
        if (position < 0 || position >= strip.getChildCount()) {
            return;
        }
        strip.onViewPagerPageChanged(position, positionOffset);
        // The extra scroll is the part of the current tab's width already passed. Example: offset
        // 0.25 on a 200 px tab scrolls 50 px past that tab.
        int extra = (int) (positionOffset * strip.getChildAt(position).getWidth());
        layout.scrollToTab(position, extra);
        if (layout.pageChangeListener != null) {
            layout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        SlidingTabStrip strip = layout.tabStrip;
        // While the pager is idle no scroll events come, so the indicator is moved here.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            strip.onViewPagerPageChanged(position, 0f);
            layout.scrollToTab(position, 0);
        }
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Exactly one child, the one at position, is marked selected, and every other child is
            // cleared.
            strip.getChildAt(i).setSelected(i == position);
        }
        if (layout.pageChangeListener != null) {
            layout.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (layout.pageChangeListener != null) {
            layout.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
