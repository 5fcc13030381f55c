/*
 * Lists the video recording options, reusing the main settings layout under its own title.
 * onCreate measures external storage once, then adds sound, resolution, memory size and length
 * rows, but only when AppPreferences reports a camera; otherwise the list is empty. Each select
 * row gets a StorageEditableCondition built with the same writability flag. The resolution and
 * memory listeners receive the storage figures computed here, so those figures stay fixed until
 * the activity is created again. onActivityResult forwards RESULT_OK results to a listener
 * registered under the request code and does not rebuild the list.
 */
package pl.welrira.roger.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.roger.settings.SettingType;
import pl.welrira.roger.tutorial.TutorialController;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;
import pl.welrira.rysiek.R;

import unnamed.StorageEditableCondition;
import unnamed.VideoLengthListener;
import unnamed.VideoMemorySizeListener;
import unnamed.VideoResolutionListener;
import unnamed.VideoSoundListener;

public class SettingsRecorderActivity extends BaseActivity {


    public ListView listView;
    public long freeStorageSpace;
    public final HashMap<Integer, Setting.OnSettingChangedListener> settingListeners = new HashMap<>();

    public static final int REQUEST_CODE_NONE = 0;

    public static Intent createIntent(final Context context) {
        return new Intent(context, SettingsRecorderActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        AnalyticsTracking.getInstance().sendScreenEvent(
                AnalyticsTracking.compilePath("activity_settings_recorder")
        );
        AppLocalStore.getInstance();

        final TextView title = (TextView) findViewById(R.id.activity_settings_title);
        title.setText(R.string.setting_section_video);

        listView = (ListView) findViewById(R.id.activity_settings_list_view);
        List<Setting> settings;

        final AppPreferences settings_shared = AppPreferences.getInstance();
        settings = new ArrayList<>();


        VideoFileUtils videoFileUtils = VideoFileUtils.getInstance();
        boolean externalStorageWritable = videoFileUtils.isExternalStorageWritable();
        long freeSpace = 0;
        // When external storage isn't writable, both free space and recordings size stay 0, so the
        // listeners are handed no space at all.
        if (externalStorageWritable) {
            freeSpace = videoFileUtils.getExternalStorageFreeSpace();
        }
        long recorderSpace = 0;
        if (externalStorageWritable) {
            recorderSpace = videoFileUtils.getRecordingsSize();
        }
        // Space already taken by recordings can be reused for new ones
        long freespaceToAllocate = freeSpace + recorderSpace;

        if (settings_shared.cameraAvailable()) {

            settings.add(
                    new Setting().setTextRes(R.string.setting_video_sound_recording)
                            .setDetailsRes(R.string.setting_video_sound_recording_details)
                            .setIsChecked(settings_shared.isVideoRecordingSoundOn())
                            .setOnSettingChangedListener(new VideoSoundListener(settings_shared)));

            String[] videoResolutionsValues = settings_shared.getVideoAvailableResolutions();
            // Labels and stored values come from the same call, so each resolution is shown as its
            // own value string.
            String[] videoResolutionsNames = settings_shared.getVideoAvailableResolutions();
            List<String> videoResolutionsValuesList = Arrays.asList(videoResolutionsValues);
            settings.add(new Setting().setTextRes(R.string.setting_video_resolution)
                    .setEntries(videoResolutionsNames)
                    .setEntriesValues(videoResolutionsValues)
                    .setSelectedIndex(videoResolutionsValuesList.indexOf(settings_shared.getVideoResolution()))
                    .setType(SettingType.SELECT)
                    .setEditableListener(new StorageEditableCondition(this, externalStorageWritable,0))
                    .setOnSettingChangedListener(new VideoResolutionListener(this, freespaceToAllocate, videoResolutionsValuesList, settings_shared))
            );


            // Stored values come from the _keys array and labels from the _values array; they pair
            // up by position, so both arrays must keep the same length and order.
            String[] videoMaxMemoryValues = getResources().getStringArray(R.array.video_memory_size_keys);
            String[] videoMaxMemoryNames = getResources().getStringArray(R.array.video_memory_size_values);
            List<String> videoMaxMemoryValuesList = Arrays.asList(videoMaxMemoryValues);
            List<String> videoMaxMemoryNamesList = Arrays.asList(videoMaxMemoryNames);

            settings.add(new Setting().setTextRes(R.string.setting_video_memory_size)
                    .setEntries(videoMaxMemoryNames)
                    .setEntriesValues(videoMaxMemoryValues)
                    .setSelectedIndex(Arrays.asList(videoMaxMemoryValues).indexOf(settings_shared.getVideoMaxMemorySize()))
                    .setType(SettingType.SELECT)
                    .setEditableListener(new StorageEditableCondition(this, externalStorageWritable,1))
                    .setOnSettingChangedListener(new VideoMemorySizeListener(this, recorderSpace, videoMaxMemoryValuesList, videoMaxMemoryNamesList, settings_shared))
            );

            String[] videoMaxDurationValues = getResources().getStringArray(R.array.video_memory_length_keys);
            String[] videoMaxDurationNames = getResources().getStringArray(R.array.video_memory_length_values);

            settings.add(new Setting().setTextRes(R.string.setting_video_length)
                    .setEntries(videoMaxDurationNames)
                    .setEntriesValues(videoMaxDurationValues)
                    .setSelectedIndex(Arrays.asList(videoMaxDurationValues).indexOf(settings_shared.getVideoMaxLength()))
                    .setType(SettingType.SELECT)
                    .setEditableListener(new StorageEditableCondition(this, externalStorageWritable, 2))
                    .setOnSettingChangedListener(new VideoLengthListener(this, settings_shared, externalStorageWritable, videoFileUtils)));

        }

        // The adapter is set even when the camera check fails, so the screen then shows an empty
        // list under the video title.
        this.listView.setAdapter(new SettingAdapter(this, settings, listView));

    }


    @Override
    public void onBackPressed() {
        final TutorialController tutorialController = TutorialController.getInstance();
        // Back first advances a visible tutorial hint; only otherwise does it close the screen
        // with the enter/leave animation.
        if (tutorialController.isHintVisible()) {
            tutorialController.displayNextHint();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Integer key = requestCode;
            if (settingListeners.containsKey(key)) {
                // The listener receives the returned data, with the other three arguments null.
                settingListeners.get(key).onSettingChanged(null, data, null, null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
