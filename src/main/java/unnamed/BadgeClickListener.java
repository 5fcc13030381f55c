/*
 * Click handler bound to one badge, with the position fixed when the listener is made, so a
 * rebound view needs a new listener to report the right badge.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.stats.StatsBadgeAdapter;

/**
 * A badge of the points page: tells the adapter's listener the badge's position.
 */
public final class BadgeClickListener implements View.OnClickListener {
    public final StatsBadgeAdapter.OnItemClickListener listener;
    public final int position;

    public BadgeClickListener(StatsBadgeAdapter.OnItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
