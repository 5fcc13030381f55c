/*
 * Opens the screen behind a settings row. When the row carries an intent and the value passed in
 * is an activity, it starts that intent for a result under the listener's request code and plays
 * the slide transition.
 */
package unnamed;

import android.app.Activity;

import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.rysiek.R;

/**
 * Row listener of a settings row that opens another screen: starts the row's intent for a result under its own
 * request code, so the settings screen refreshes its rows when the user comes back. The value is the activity that
 * shows the row.
 */
public final class ActivityStarterListener implements Setting.OnSettingChangedListener {
    public final int requestCode;

    public ActivityStarterListener(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public final boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter.ViewHolder viewHolder, Setting setting) {
        if (setting == null || setting.intent == null || !(value instanceof Activity)) {
            // Returning false tells the caller nothing was started: the setting is missing, its
            // intent is missing, or the value is not an activity.
            return false;
        }
        Activity activity = (Activity) value;
        activity.startActivityForResult(setting.intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        return true;
    }
}
