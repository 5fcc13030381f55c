/*
 * Stores a chosen memory limit only when the value is one of the offered sizes, returning true;
 * any other value returns false and nothing is written.
 */
package unnamed;

import java.util.List;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.roger.ui.activities.SettingsRecorderActivity;

/**
 * Choice row listener: stores the most space the recordings may take, in bytes (0 is no limit).
 */
public final class VideoMemorySizeListener implements Setting.OnSettingChangedListener {
    public final SettingsRecorderActivity activity;
    public final long recordingsSize;
    public final List<String> sizes;
    public final List<String> sizeNames;
    public final AppPreferences preferences;

    public VideoMemorySizeListener(SettingsRecorderActivity activity, long recordingsSize, List<String> sizes, List<String> sizeNames, AppPreferences preferences) {
        this.activity = activity;
        this.recordingsSize = recordingsSize;
        this.sizes = sizes;
        this.sizeNames = sizeNames;
        this.preferences = preferences;
    }

    @Override
    public final boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter.ViewHolder viewHolder, Setting setting) {
        // contains matches by equals, so only a value equal to an entry of sizes gets through, and
        // the String cast below relies on that.
        if (!sizes.contains(value)) {
            return false;
        }
        preferences.setVideoMaxMemorySize((String) value);
        return true;
    }
}
