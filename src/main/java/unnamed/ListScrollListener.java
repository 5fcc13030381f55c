/*
 * Calls StatsRankFragment to refresh the user's rank row on every onScroll, whatever the kind or
 * positions. It reaches the fragment through owner.target, cast to RankFragmentHolder.
 */
package unnamed;

import android.widget.AbsListView;

import pl.welrira.roger.ui.fragments.StatsRankFragment;

/**
 * The ranking list's scroll listener (kind 1, set by AdSoundCallback 13 on its RankFragmentHolder): each scroll shows
 * the user's own row in the footer when the list doesn't show it.
 */
public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final AdSoundCallback owner;
    public final int kind;

    public ListScrollListener(AdSoundCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Scroll state changes need no handling here, because only position updates matter.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        StatsRankFragment.updateUserRankRow(((RankFragmentHolder) owner.target).fragment);
    }
}
