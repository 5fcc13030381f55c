/*
 * Only afterTextChanged acts, once per edit and with the finished text. Other kinds and the two
 * earlier callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import pl.welrira.roger.utils.debug.LogcatFragment;

/**
 * Watches the log screen's filter text; kind 2 takes the text as the filter value and filters
 * the logs again.
 */
public final class FilterTextWatcher implements TextWatcher {
    public final LogcatFragment fragment;
    public final int kind;

    public FilterTextWatcher(LogcatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (kind == 2) {
            // Stored before the static filterLogs runs, so filtering uses the whole field as just
            // typed, e.g. after each added letter.
            fragment.filterValue = s.toString();
            LogcatFragment.filterLogs(fragment);
        }
    }
}
