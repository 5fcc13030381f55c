/*
 * Routes a click on the toolbar navigation button: with the drawer indicator enabled it toggles
 * the drawer, otherwise it hands the click to the toggle's own navigation listener.
 */
package androidx.appcompat.app;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;

public final class DrawerToggleClickListener implements View.OnClickListener {
    public final ActionBarDrawerToggle toggle;

    public DrawerToggleClickListener(ActionBarDrawerToggle actionBarDrawerToggle) {
        this.toggle = actionBarDrawerToggle;
    }

    @Override
    public void onClick(View view) {
        ActionBarDrawerToggle actionBarDrawerToggle = this.toggle;
        if (actionBarDrawerToggle.mDrawerIndicatorEnabled) {
            actionBarDrawerToggle.toggle();
            return;
        }
        // With the indicator disabled and no listener set, the click is simply dropped.
        View.OnClickListener onClickListener = actionBarDrawerToggle.mToolbarNavigationClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
