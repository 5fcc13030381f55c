/*
 * One Runnable whose kind picks the step. Every kind other than 0 takes the second path.
 */
package unnamed;

import pl.welrira.roger.ui.fragments.StatsRankFragment;

/**
 * Ranking page tasks: 0 shows the user's own row in the footer when the list doesn't show it; 1
 * ends the loading without a ranking, with the Facebook connection panel when Facebook is chosen
 * and not connected.
 */
public final class StatsRankDelayedTask implements Runnable {
    public final StatsRankFragment fragment;
    public final int kind;

    public StatsRankDelayedTask(StatsRankFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                StatsRankFragment.updateUserRankRow(fragment);
                break;
            default:
                // The ranking content is shown first. The Facebook page check then runs only if
                // rankingLayout is set, so a fragment whose layout is null stops at the content
                // step.
                StatsRankFragment.showRankingContent(fragment);
                if (fragment.rankingLayout != null) {
                    fragment.handleFBPage();
                }
                break;
        }
    }
}
