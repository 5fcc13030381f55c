package unnamed;

import pl.welrira.roger.ui.fragments.StatsPointFragment;
import pl.welrira.rysiek.R;

/**
 * The points page's answer to a failed stats request: 0 a lost connection, 1 unavailable servers;
 * the loading ends and the error is shown.
 */
public final class UserStatsRunnable implements Runnable {
    public final UserStatsListener listener;
    public final int kind;

    public UserStatsRunnable(UserStatsListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        StatsPointFragment fragment = (StatsPointFragment) listener.owner;
        if (fragment.getActivity() == null) {
            return;
        }
        StatsPointFragment.updateProgressVisibility(fragment, true);
        fragment.showErrorDialog(fragment.getString(kind == 0 ? R.string.error_connection_is_broken : R.string.error_servers_are_unavailable));
    }
}
