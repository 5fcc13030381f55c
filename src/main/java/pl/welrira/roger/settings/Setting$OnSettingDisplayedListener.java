package pl.welrira.roger.settings;

import android.view.View;

/**
 * Called with the row view each time the adapter renders the Setting.
 */
public interface Setting$OnSettingDisplayedListener {
    void onSettingDisplayedListener(View convertView);
}
