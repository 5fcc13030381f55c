/*
 * Accepts a chosen resolution only when it is in the list given at construction. It then stores it
 * in the preferences and returns true; any other value returns false and nothing is written.
 */
package unnamed;

import java.util.List;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.roger.ui.activities.SettingsRecorderActivity;

/**
 * Choice row listener: stores the picked video resolution, one of the resolutions the camera offers.
 */
public final class VideoResolutionListener implements Setting.OnSettingChangedListener {
    public final SettingsRecorderActivity activity;
    public final long freeSpaceToAllocate;
    public final List<String> resolutions;
    public final AppPreferences preferences;

    public VideoResolutionListener(SettingsRecorderActivity activity, long freeSpaceToAllocate, List<String> resolutions, AppPreferences preferences) {
        this.activity = activity;
        this.freeSpaceToAllocate = freeSpaceToAllocate;
        this.resolutions = resolutions;
        this.preferences = preferences;
    }

    @Override
    public final boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter.ViewHolder viewHolder, Setting setting) {
        // contains compares by equals, so a value equal to an entry passes, and the cast below
        // holds as long as the list holds Strings.
        if (!resolutions.contains(value)) {
            return false;
        }
        preferences.setVideoResolution((String) value);
        return true;
    }
}
