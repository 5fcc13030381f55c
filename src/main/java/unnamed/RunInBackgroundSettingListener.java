/*
 * Settings switch listener: it stores the new checked state as the Bluetooth autostart
 * run-in-background preference and mirrors it onto the Setting.
 */
package unnamed;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;

/**
 * Switch of the Bluetooth settings: a device's connection starts the app in the background (floating icon) rather
 * than on screen.
 */
public final class RunInBackgroundSettingListener implements Setting.OnSettingChangedListener {
    public final AppPreferences preferences;
    public final int kind;

    public RunInBackgroundSettingListener(AppPreferences preferences, int kind) {
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public final boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter.ViewHolder viewHolder, Setting setting) {
        // A row click passes null (see SettingClickListener), and that is refused without storing
        // anything.
        if (isChecked == null) {
            return false;
        }
        preferences.setBluetoothAutostartRunInBackground(isChecked);
        setting.isChecked = isChecked;
        // True tells SettingCheckedChangeListener the change was accepted, so the switch keeps its
        // new position.
        return true;
    }
}
