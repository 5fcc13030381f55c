/*
 * The pager always has two pages, and both are the compound's own long-lived views rather than
 * newly built ones.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import pl.welrira.roger.ui.views.floating.FullScreenReportCompound;

/**
 * FullScreenReportCompound's two pages: the warning reports, then the speed limits; both hand their choices to
 * the compound's page callback.
 */
public final class ReportPagerAdapter extends PagerAdapter {
    public final FullScreenReportCompound compound;

    public ReportPagerAdapter(FullScreenReportCompound compound) {
        this.compound = compound;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (position == 0) {
            // The page callback is set again each time the page is created, so a page added back
            // after being destroyed reports to the compound's current callback.
            compound.warningView.setPageCallback(compound.pageCallback);
            page = compound.warningView;
        } else {
            compound.speedLimitView.setPageCallback(compound.pageCallback);
            page = compound.speedLimitView;
        }
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view here lets it be added again later, since a view still inside a parent
        // cannot be added a second time.
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key, so an identity check is enough.
        return view == object;
    }
}
