/*
 * The constructor picks the target: the drawer constructor sets drawer and drawerView and leaves
 * listener null, the other does the reverse. run tests drawer to choose the branch, and kind only
 * picks between two messages.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import pl.welrira.roger.ui.fragments.DrawerMenuFragment;
import pl.welrira.roger.ui.fragments.StatsPointFragment;
import pl.welrira.rysiek.R;

/**
 * The answer to a failed stats request: 0 a lost connection, 1 unavailable servers, 2 (the drawer only) a server
 * error. On the points page the loading ends and the error is shown; in the drawer's header the error stands in
 * place of the level, and the points are cleared.
 */
public final class UserStatsRunnable implements Runnable {
    public final UserStatsListener listener;
    public final DrawerMenuFragment drawer;
    public final View drawerView;
    public final int kind;

    public UserStatsRunnable(UserStatsListener listener, int kind) {
        this.listener = listener;
        this.drawer = null;
        this.drawerView = null;
        this.kind = kind;
    }

    public UserStatsRunnable(DrawerMenuFragment drawer, View drawerView, int kind) {
        this.listener = null;
        this.drawer = drawer;
        this.drawerView = drawerView;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 shows the unavailable-servers text, so kind 2 reads the same as 1
        // here.
        if (drawer != null) {
            ((TextView) drawerView.findViewById(R.id.drawer_header_level_title_value))
                    .setText(kind == 0 ? R.string.error_connection_is_broken : R.string.error_servers_are_unavailable);
            ((TextView) drawerView.findViewById(R.id.drawer_header_points_value)).setText("");
            return;
        }
        // The listener's owner is cast to StatsPointFragment, so it must be one.
        StatsPointFragment fragment = (StatsPointFragment) listener.owner;
        // A fragment without an activity is left alone before getString or the dialog is used.
        if (fragment.getActivity() == null) {
            return;
        }
        // Here too only kind 0 gets the connection message; every other kind gets the servers
        // message.
        StatsPointFragment.updateProgressVisibility(fragment, true);
        fragment.showErrorDialog(fragment.getString(kind == 0 ? R.string.error_connection_is_broken : R.string.error_servers_are_unavailable));
    }
}
