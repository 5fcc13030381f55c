/*
 * Always supplies three pages. Each getItem call builds a new WizardSlidePageFragment told its own
 * position. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the page on screen resumed, and the
 * other pages stay merely started.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import pl.welrira.roger.ui.fragments.WizardSlidePageFragment;

/**
 * The three pages of the first-run intro.
 */
public final class StatsPagerAdapter extends FragmentStatePagerAdapter {
    public final Context context;

    public StatsPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        WizardSlidePageFragment page = new WizardSlidePageFragment();
        page.setPosition(position);
        return page;
    }
}
