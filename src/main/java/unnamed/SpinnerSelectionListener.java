/*
 * Listener for the two logcat filter spinners. It stores the newly selected string on the fragment
 * and then re-runs the fragment's log filtering.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import pl.welrira.roger.utils.debug.LogcatFragment;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final LogcatFragment fragment;
    public final int kind;

    public SpinnerSelectionListener(LogcatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // Kind 0 updates the level filter, and any other kind updates the filter type. Both read
        // the spinner's selected item, not the position argument.
        switch (this.kind) {
            case 0:
                this.fragment.levelFilter = (String) this.fragment.levelSpinner.getSelectedItem();
                LogcatFragment.filterLogs(this.fragment);
                return;
            default:
                this.fragment.filterType = (String) this.fragment.filterSpinner.getSelectedItem();
                LogcatFragment.filterLogs(this.fragment);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
