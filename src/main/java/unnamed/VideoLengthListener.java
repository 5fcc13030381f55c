/*
 * Handles a changed choice in the recorder settings. A String value goes to the preferences as it
 * is; the method returns true only when it stored the value.
 */
package unnamed;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.roger.ui.activities.SettingsRecorderActivity;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;

/**
 * Choice row listener: stores the longest time the kept recordings may last, in milliseconds (0 is no limit). Without
 * writable storage nothing is stored.
 */
public final class VideoLengthListener implements Setting.OnSettingChangedListener {
    public final SettingsRecorderActivity activity;
    public final AppPreferences preferences;
    /**
     * Fixed when the listener is built, so it does not see later changes in storage.
     */
    public final boolean storageWritable;
    public final VideoFileUtils videoFileUtils;

    public VideoLengthListener(SettingsRecorderActivity activity, AppPreferences preferences, boolean storageWritable, VideoFileUtils videoFileUtils) {
        this.activity = activity;
        this.preferences = preferences;
        this.storageWritable = storageWritable;
        this.videoFileUtils = videoFileUtils;
    }

    @Override
    public final boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter.ViewHolder viewHolder, Setting setting) {
        // Non-String values, null included, are refused too; activity and videoFileUtils are not
        // read here.
        if (!storageWritable || !(value instanceof String)) {
            return false;
        }
        preferences.setVideoMaxLength((String) value);
        return true;
    }
}
