/*
 * ViewPager listener for the navigation screen's slider. When a page is selected it redraws the
 * dot indicator and applies the user brightness again. When scrolling comes to rest it has the
 * adapter rearrange around the current item. Scroll progress is ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import pl.welrira.roger.ui.activities.NavigationActivity;

/**
 * The drive screen's slider: the dots follow the selected page, and once a swipe settles on one of the duplicate end
 * slots the adapter jumps to the real page, so the three pages turn round.
 */
public final class SliderPageChangeListener implements ViewPager.OnPageChangeListener {
    public final NavigationActivity activity;
    public final int kind;

    public SliderPageChangeListener(NavigationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.sliderAdapter.setupDots(activity.indicatorDots, position);
        activity.applyUserBrightness(true);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Rearranging only once the pager is idle keeps views from being moved while a swipe is
        // still animating.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            activity.sliderAdapter.organizeViews(activity.sliderPager.getCurrentItem());
        }
    }
}
