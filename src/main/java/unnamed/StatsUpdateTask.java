/*
 * Runs one of several UI updates on the stats ranking fragment held in the holder. The update is
 * chosen by kind. Kind 0 shows the ranking content. Kind 1 enables the contest view in the hosting
 * StatsActivity. Kind 2 and every other value show the content and then an error dialog, for a
 * broken connection or for unavailable servers respectively.
 */
package unnamed;

import android.text.Html;

import pl.welrira.roger.ui.activities.StatsActivity;
import pl.welrira.roger.ui.fragments.StatsRankFragment;
import pl.welrira.rysiek.R;

public final class StatsUpdateTask implements Runnable {
    public final int kind;
    public final RankFragmentHolder holder;

    public StatsUpdateTask(RankFragmentHolder yx, int kind) {
        this.kind = kind;
        this.holder = yx;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StatsRankFragment.showRankingContent(holder.fragment);
                return;
            case 1:
                // The two-line form is used only when the name has a hyphen and at least one
                // space.
                if (holder.fragment.selectedRanking.getName().contains("-") && holder.fragment.selectedRanking.getName().split(" ").length > 1) {
                    // For example, "Night Race-Final" becomes "Night<br>Race-Final". Words after
                    // the second are dropped, so "A-B C D" becomes "A-B<br>C".
                    String name = StringUtils.newBuilder(StringUtils.concat(holder.fragment.selectedRanking.getName().split(" ")[0], "<br>")).append(holder.fragment.selectedRanking.getName().split(" ")[1]).toString();
                    ((StatsActivity) holder.fragment.getActivity()).enableContest(true, Html.fromHtml(name));
                } else {
                    ((StatsActivity) holder.fragment.getActivity()).enableContest(true, holder.fragment.selectedRanking.getName());
                }
                return;
            case 2:
                StatsRankFragment.showRankingContent(holder.fragment);
                holder.fragment.showErrorDialog(R.string.error_connection_is_broken);
                return;
            default:
                StatsRankFragment.showRankingContent(holder.fragment);
                holder.fragment.showErrorDialog(R.string.error_servers_are_unavailable);
                return;
        }
    }
}
