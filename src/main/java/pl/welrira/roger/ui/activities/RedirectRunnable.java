/*
 * Moves NavigationActivity's slider to a given page, sends an analytics screen event for that
 * page, and then acts on a pending redirect id from AppPreferences. Redirect 1 opens
 * StatsActivity, except for account type 3, which gets a register-first warning dialog unless
 * registerDialogShown is already set. Redirect 2 opens BrowserActivity with the stored URL when
 * there is one. At the end of every run the redirect id is reset and registerDialogShown is
 * cleared, whatever the id was.
 */
package pl.welrira.roger.ui.activities;

import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.ui.dialogs.RegisterFirstWarningDialog;
import pl.welrira.rysiek.R;

public final class RedirectRunnable implements Runnable {

    public final int position;
    public final boolean notify;
    public final NavigationActivity activity;

    public RedirectRunnable(int position, NavigationActivity activity, boolean animate) {
        this.activity = activity;
        this.position = position;
        this.notify = animate;
    }

    @Override
    public final void run() {
        // Jumps straight to the page with no smooth scroll.
        activity.sliderPager.setCurrentItem(position, false);
        // notify holds the constructor's animate argument; when it is false, the adapter's
        // page-selected logic is called directly here.
        if (!notify) {
            activity.sliderAdapter.onPageSelected(position);
        }
        activity.sliderAdapter.setupDots(activity.indicatorDots, position);

        // Maps the page to a screen: position 1 gives (1+2)%3=0, the speed meter; 2 gives 1, the
        // map; 0 gives 2, the camera. For example, position 4 gives 6%3=0, the speed meter.
        switch ((position + 2) % 3) {
            case 0:
                AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_navigation", "fragment_speed_meter"));
                break;
            case 1:
                AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_navigation", "fragment_map"));
                break;
            case 2:
                AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_navigation", "fragment_camera"));
                break;
        }

        L.i("pl.welrira.roger.ui.activities.NavigationActivity", "handleRedirect()");
        int redirectId = AppPreferences.getInstance().getRedirectId();

        L.i("pl.welrira.roger.ui.activities.NavigationActivity", "redirectId: " + redirectId);
        // 1 opens the stats screen, 2 opens the stored redirect URL
        switch (redirectId) {
            case 1:
                int accountType = activity.userCredentialsStore.getAccountType();
                // Account type 3 is kept away from stats and shown the register-first dialog
                // instead.
                if (accountType == 3) {
                    if (!activity.registerDialogShown) {
                        RegisterFirstWarningDialog.create().show(activity.getSupportFragmentManager(), "register_first");
                        // Setting this flag stops a second dialog while it is set, but the flag is
                        // cleared again at the end of this run.
                        activity.registerDialogShown = true;
                    }
                } else {
                    Bundle optionsBundle = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in, R.anim.slide_out).toBundle();
                    ContextCompat.startActivity(activity, StatsActivity.createIntentForStats(activity), optionsBundle);
                }
                break;
            case 2:
                String url = AppPreferences.getInstance().getRedirectData();
                // A null URL opens nothing, but the redirect id is still reset below.
                if (url != null) {
                    Bundle optionsBundle = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in, R.anim.slide_out).toBundle();
                    ContextCompat.startActivity(activity, BrowserActivity.createIntent(activity, url), optionsBundle);
                }
                break;
        }

        // Runs for every id, including 0 and unknown ones, so a stored redirect is acted on at
        // most once.
        AppPreferences.getInstance().resetRedirectId();
        activity.registerDialogShown = false;
    }
}
