/*
 * Saves the switch's new state to the preferences and copies it onto the setting's own checked
 * flag, so the stored value and the row's model agree.
 */
package unnamed;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;

/**
 * Switch row listener: records the dashcam's videos with or without sound.
 */
public final class VideoSoundListener implements Setting.OnSettingChangedListener {
    public final AppPreferences preferences;

    public VideoSoundListener(AppPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter.ViewHolder viewHolder, Setting setting) {
        // A null state is not treated as a change. Returning false leaves both the preference and
        // the row untouched.
        if (isChecked == null) {
            return false;
        }
        preferences.setIsVideoRecordingSoundOn(isChecked);
        setting.isChecked = isChecked;
        // True reports the change as handled.
        return true;
    }
}
