/*
 * One listener type, switched on index, that holds an untyped target each index casts to what it
 * needs. An index with no case ignores clicks. For index 29 the target leads to the points
 * fragment. Its entries and type decide which positions open details, and the chosen level's
 * fields go to the details screen as intent extras.
 */
package unnamed;

import android.content.Intent;

import com.welrira.net.protocol.response.cb.Level;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.activities.BadgeDetailsActivity;
import pl.welrira.roger.ui.fragments.StatsPointFragment;
import pl.welrira.roger.ui.stats.StatsBadgeAdapter;

/**
 * Item click listeners chosen by index: 29, a badge of the points page (target: the page's
 * UserStatsListener), which opens the badge's details for a level reached, or for any level while
 * all badges are shown.
 */
public final class DispatchingListener implements StatsBadgeAdapter.OnItemClickListener {
    public final Object target;
    public final int index;

    public DispatchingListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onItemClick(int pos) {
        switch (index) {
            case 29: {
                StatsPointFragment fragment = (StatsPointFragment) ((UserStatsListener) target).owner;
                // Skips a detached fragment and positions past the list. Positions above type open
                // only when all badges are enabled; e.g. with type 2, positions 0 to 2 open and 3
                // needs the setting.
                if (fragment.getActivity() == null || pos >= fragment.entries.size()
                        || (pos > fragment.type && !AppPreferences.getInstance().getPrefEnableAllBadges())) {
                    return;
                }
                Level level = fragment.entries.get(pos);
                Intent intent = new Intent(fragment.getActivity(), BadgeDetailsActivity.class);
                // A missing icon id is sent as 0. refreshTime goes out under the currentPoints
                // key.
                intent.putExtra("levelIconId", level.getIconId() == null ? 0 : level.getIconId());
                intent.putExtra("levelName", level.getName());
                intent.putExtra("levelIconStore", level.getIconStore());
                intent.putExtra("currentPoints", fragment.refreshTime);
                // levelMaxPoints is left out when unknown, so the details screen must cope without
                // it.
                if (level.getMaxPoints() != null) {
                    // The value is stored as a long extra.
                    intent.putExtra("levelMaxPoints", (long) level.getMaxPoints());
                }
                fragment.startActivity(intent);
                break;
            }
        }
    }
}
