/*
 * Plain fields with no logic. The separator is a bare View, while the place, nick and points are
 * CustomizableTextView.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.views.CustomizableTextView;

/**
 * The views of one ranking row.
 */
public final class StatsRankViewHolder {
    public View separatorView;
    public CustomizableTextView placeView;
    public CustomizableTextView nickView;
    public CustomizableTextView pointsView;
}
