/*
 * Makes the confirmation window visible by looking it up under the clicked view's root, so any
 * view in the same window can carry this listener.
 */
package unnamed;

import android.view.View;

import pl.welrira.rysiek.R;

/**
 * Brings up the debug screen's confirmation window to look at; it is not armed, since it has no
 * speed limit or fab dialog to report to.
 */
public final class OpenWindowClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        v.getRootView().findViewById(R.id.debug_confirmation_window).setVisibility(View.VISIBLE);
    }
}
