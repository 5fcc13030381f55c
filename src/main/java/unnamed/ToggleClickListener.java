/*
 * Flips the fragment's shared filterEnabled flag on each click and applies one visibility to all
 * three filter views, so they always appear or vanish together.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.utils.debug.LogcatFragment;

/**
 * The log screen's toggle: shows or hides the filter controls.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final LogcatFragment fragment;

    public ToggleClickListener(LogcatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.filterEnabled = !fragment.filterEnabled;
        // GONE rather than INVISIBLE, so hidden controls give up their layout space.
        int visibility = fragment.filterEnabled ? View.VISIBLE : View.GONE;
        fragment.filterSpinner.setVisibility(visibility);
        fragment.filterValueView.setVisibility(visibility);
        fragment.levelSpinner.setVisibility(visibility);
    }
}
