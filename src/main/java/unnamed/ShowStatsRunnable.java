/*
 * Runnable that shows one of two error messages through the activity of the given
 * StatsSeekBarListener.
 */
package unnamed;

import pl.welrira.rysiek.R;

/**
 * The navigation screen's answer to a failed start-up stats request (StatsSeekBarListener type 0): kind 0 unavailable
 * servers, any other kind a lost connection, shown as an error dialog.
 */
public final class ShowStatsRunnable implements Runnable {
    public final StatsSeekBarListener listener;
    public final int kind;

    public ShowStatsRunnable(StatsSeekBarListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 0 gets the unavailable-servers message; every other value gets the
        // broken-connection one.
        listener.activity.showErrorDialog(kind == 0 ? R.string.error_servers_are_unavailable : R.string.error_connection_is_broken);
    }
}
