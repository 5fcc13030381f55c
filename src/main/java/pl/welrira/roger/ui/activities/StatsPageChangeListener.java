/*
 * Handles page changes in StatsActivity's pager. Account type 3 is held on page 0 with a register
 * warning, while other accounts get their stats buttons updated for the new page. Every selection
 * of pages 0 to 2 also sends an analytics screen event.
 */
package pl.welrira.roger.ui.activities;

import androidx.viewpager.widget.ViewPager;

import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.ui.dialogs.RegisterFirstWarningDialog;

public final class StatsPageChangeListener implements ViewPager.OnPageChangeListener {

    public final StatsActivity activity;

    public StatsPageChangeListener(StatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
    }

    @Override
    public final void onPageSelected(int position) {

        // Page 0 is open to everyone. Selecting page 1 or 2 with account type 3 jumps back to 0,
        // and ViewPager reports that jump as another onPageSelected(0), so buttons and the page-0
        // event are handled in that call.
        if (activity.userCredentialsStore.getAccountType() == 3 && position > 0) {
            activity.viewPager.setCurrentItem(0);
            RegisterFirstWarningDialog.create().show(activity.getSupportFragmentManager(), "a");
        } else {
            activity.setStatsButtonsVisibility(position);
        }
        // The event is for the page that was chosen, even when it was bounced back to 0; positions
        // above 2 send nothing.
        switch (position) {
            case 0:
                AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_stats", "fragment_computer"));
                break;
            case 1:
                AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_stats", "fragment_points"));
                break;
            case 2:
                AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_stats", "fragment_rank"));
                break;
        }
    }
}
