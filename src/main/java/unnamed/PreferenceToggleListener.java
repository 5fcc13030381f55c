/*
 * Writes a switch row's new value to AppPreferences and copies it into the Setting's isChecked
 * field. The boolean result tells the caller whether the change was handled.
 */
package unnamed;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;

/**
 * Switch row listener that writes one preference: kind 1 is the sound of approaching a warning.
 */
public final class PreferenceToggleListener implements Setting.OnSettingChangedListener {
    public final AppPreferences preferences;
    public final int kind;

    public PreferenceToggleListener(AppPreferences preferences, int kind) {
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public final boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter.ViewHolder viewHolder, Setting setting) {
        // A null isChecked, or a kind other than 1, writes nothing and returns false; value and
        // viewHolder are never read.
        if (isChecked == null || kind != 1) {
            return false;
        }
        preferences.setIsSoundOfApproachOn(isChecked);
        setting.isChecked = isChecked;
        return true;
    }
}
