/*
 * Finds the tab's index by comparing the clicked view with each child of the strip by identity,
 * and a view that is not a child changes nothing. Example: clicking the third child selects page
 * 2.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.views.SlidingTabLayout;

/**
 * A click on a tab of the strip turns the pager to that tab's page.
 */
public final class TabClickListener implements View.OnClickListener {
    public final SlidingTabLayout layout;

    public TabClickListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
            if (v == layout.tabStrip.getChildAt(i)) {
                layout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
