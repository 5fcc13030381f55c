/*
 * On every click, marks the share hints whose ShareDialog checks currently hold, hides the red dot
 * found through the clicked view's root, and shows a new ShareDialog through the fragment's parent
 * fragment manager under the tag "share".
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.dialogs.ShareDialog;
import pl.welrira.roger.ui.fragments.DrawerMenuFragment;
import pl.welrira.rysiek.R;

/**
 * Click on the drawer's "rate and recommend" row: opens the share dialog; the row's red dot goes, and the share hints
 * that lit it count as shown.
 */
public final class RateAppClickListener implements View.OnClickListener {
    public final DrawerMenuFragment fragment;
    public final int kind;

    public RateAppClickListener(DrawerMenuFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AppPreferences preferences = AppPreferences.getInstance();
        // The two checks are independent, so a click may write both flags, one, or neither.
        if (ShareDialog.appRuns()) {
            preferences.setShareDialogShown3();
        }
        if (ShareDialog.distance()) {
            preferences.setShareDialogShown50();
        }
        View dot = view.getRootView().findViewById(R.id.drawer_menu_rate_app_red_dot);
        // The dot is looked up across the whole window and may be missing, in which case it is
        // skipped.
        if (dot != null) {
            dot.setVisibility(View.GONE);
        }
        new ShareDialog().show(fragment.getParentFragmentManager(), "share");
    }
}
