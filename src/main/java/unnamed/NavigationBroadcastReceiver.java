/*
 * A broadcast receiver tied to NavigationActivity, whose kind decides how it reacts. Kind 0 only
 * turns the slider and never reads the intent. Every other kind compares the intent's action
 * against two constants.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pl.welrira.roger.ui.activities.BaseActivity;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.slider.MainSliderPageAdapter;

/**
 * The drive screen's receivers: kind 0 turns the slider to the camera page ("action.show_vr_screen"); kind 1 closes
 * the screen when the phone shuts down (the app's close first) or when the app's close broadcast comes.
 */
public final class NavigationBroadcastReceiver extends BroadcastReceiver {
    public final NavigationActivity activity;
    public final int kind;

    public NavigationBroadcastReceiver(NavigationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (kind == 0) {
            // With a null pager the broadcast does nothing.
            if (activity.sliderPager != null) {
                activity.sliderPager.setCurrentItem(MainSliderPageAdapter.PAGE_VR);
            }
            return;
        }
        // equals is called on the constant, so an intent with no action matches neither branch and
        // is ignored.
        if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
            activity.onApplicationClose();
            activity.finish();
        } else if (BaseActivity.CLOSE_APP.equals(intent.getAction())) {
            // Only finish runs here; onApplicationClose is skipped, unlike the shutdown branch.
            activity.finish();
        }
    }
}
