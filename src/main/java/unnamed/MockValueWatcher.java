/*
 * A text watcher that writes each edit that parses as a number straight to AppPreferences. Kind 0
 * uses the mock points setter, and every other kind uses the level-status interval setter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import pl.welrira.roger.AppPreferences;

/**
 * Stores a number typed on the stats debug screen: kind 0 the mock points, 1 the mock level-status
 * check interval. Text that is no number (an emptied field) is not stored.
 */
public final class MockValueWatcher implements TextWatcher {
    public final int kind;

    public MockValueWatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int value;
        try {
            // Example: "15" stores 15 and "-3" stores -3, while "1.5" or an empty field throw and
            // return early without a write.
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            return;
        }
        // Every kind other than 0, not only 1, goes to the interval setter.
        if (kind == 0) {
            AppPreferences.getInstance().setPrefMockPoints(value);
        } else {
            AppPreferences.getInstance().setPrefMockLevelStatusInterval(value);
        }
    }
}
