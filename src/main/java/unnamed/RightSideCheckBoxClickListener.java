/*
 * Set on the whole row so a tap outside the box still counts. toggle flips the current state, so
 * each tap reverses it.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.compounds.RightSideCheckBox;

/**
 * A click anywhere on the row toggles its checkbox, which tells the checkbox's own listener.
 */
public final class RightSideCheckBoxClickListener implements View.OnClickListener {
    public final RightSideCheckBox view;

    public RightSideCheckBoxClickListener(RightSideCheckBox view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.checkBox.toggle();
    }
}
