/*
 * Keeps FullScreenReportCompound in step with its two-page pager by writing its indicator images,
 * the saved default page and its timer directly.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.views.floating.FullScreenReportCompound;

/**
 * Page changes of FullScreenReportCompound's pager: the indicator of the shown page is the active one, the page is
 * kept as the one to open next time, and the auto-hide countdown starts again.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final FullScreenReportCompound compound;

    public PageChangeListener(FullScreenReportCompound compound) {
        this.compound = compound;
    }

    @Override
    public final void onPageSelected(int position) {
        // There are only two pages: position 0 lights the first indicator, and any other position
        // lights the second.
        compound.indicatorOne.setImageDrawable(position == 0 ? compound.activeCardIcon : compound.passiveCardIcon);
        compound.indicatorTwo.setImageDrawable(position == 0 ? compound.passiveCardIcon : compound.activeCardIcon);
        AppPreferences.getInstance().setDefaultFloatingPage(position);
        // When the compound is not open, a page change leaves the timer alone.
        if (compound.isOpened()) {
            compound.resetTimer();
        }
    }
}
