/*
 * Lists the video recordings in the recorder's current directory, grouped under a header row for
 * each day, and lets the user select and delete them. onCreate wires the views, icons and click
 * handling once. onResume rescans the directory on every return, rebuilds the adapter and then
 * restores a scroll position. Selection mode is a flag kept both here and on the adapter: the
 * header trash button enters it, and cancel, back or exitSelectionMode leave it. Deletion removes
 * each selected recording and its matching .gpx track, then rescans the directory.
 */
package pl.welrira.roger.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;
import pl.welrira.rysiek.R;

import unnamed.FileDateComparator;
import unnamed.RecordingItem;
import unnamed.RecordingsAdapter;

public class VideoDirectoryActivity extends BaseActivity implements View.OnClickListener {

    public static final int INITIAL_VALUE = 0;

    public RecordingsAdapter adapter;
    public ListView listView;

    public TextView headerTitle;
    public View headerDeleteButtonWrapper;
    public View deleteButtonWrapper;
    public View cancelButtonWrapper;

    public File recordingsDirectory;
    /**
     * True while items can be ticked; onBackPressed and onClick branch on it, and the delete
     * button does nothing unless it is set.
     */
    public boolean selectionMode = false;

    /**
     * Set in onCreate and left null if building an SVG throws, so any reader of these public
     * fields must allow for null.
     */
    public Drawable cameraIcon = null;
    public Drawable gpxIcon = null;
    /**
     * Set by onActivityResult and used once by the next onResume, which then resets both this flag
     * and scrollPosition.
     */
    public boolean returningFromActivity = false;
    public int scrollPosition = 0;
    public VideoFileUtils videoFileUtils;

    public static Intent createIntent(Context context) {
        return new Intent(context, VideoDirectoryActivity.class);
    }

    /**
     * Clears every item's selected flag before leaving, so re-entering selection mode starts with
     * nothing ticked, then swaps the delete and cancel buttons back for the header trash button.
     */
    public final void exitSelectionMode() {
        selectionMode = false;
        for (RecordingItem item : adapter.items) {
            item.selected = false;
        }
        adapter.selectionMode = false;
        adapter.notifyDataSetChanged();
        headerDeleteButtonWrapper.setVisibility(View.VISIBLE);
        deleteButtonWrapper.setVisibility(View.GONE);
        cancelButtonWrapper.setVisibility(View.GONE);
    }

    /**
     * Returns an empty list when listFiles yields null, as it does when the directory is missing
     * or cannot be read.
     */
    public final ArrayList<RecordingItem> loadRecordings() {
        File[] files = recordingsDirectory.listFiles();
        ArrayList<RecordingItem> aggregator = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, new FileDateComparator());
            String previous = null;
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd LLLL yyyy", getResources().getConfiguration().locale);

            for (File file : files) {
                // Only regular files whose name contains .mp4 anywhere are listed; other files and
                // subdirectories are skipped.
                if (file.isFile() && file.getName().contains(".mp4")) {
                    // Each file is labelled with its last-modified day in the device locale;
                    // consecutive files in sorted order that share a label share one header, so
                    // days A, A, B give header A, file, file, header B, file.
                    String date = dateFormat.format(new Date(file.lastModified()));
                    // a header entry starts each new day
                    if (!date.equals(previous)) {
                        aggregator.add(new RecordingItem(date));

                        previous = date;
                    }

                    aggregator.add(new RecordingItem(file, date));
                }
            }
        }

        return aggregator;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onResume reads this flag so that the position is applied only once.
        returningFromActivity = true;
        // the request code carries the list position of the opened recording
        scrollPosition = requestCode;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // The first back press only leaves selection mode; a second press closes the screen.
        if (selectionMode) {
            exitSelectionMode();
        } else {
            super.onBackPressed();
            // Applies the custom exit transition after the default back handling.
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the three wrappers registered in onCreate.
        if (v == headerDeleteButtonWrapper) {
            selectionMode = true;
            adapter.selectionMode = true;
            adapter.notifyDataSetChanged();
            headerDeleteButtonWrapper.setVisibility(View.GONE);
            deleteButtonWrapper.setVisibility(View.VISIBLE);
            cancelButtonWrapper.setVisibility(View.VISIBLE);
        } else if (v == cancelButtonWrapper) {
            exitSelectionMode();
        } else if (v == deleteButtonWrapper && selectionMode) {
            // Selected items are gathered into a separate list first, so removing them from
            // adapter.items does not change the list being iterated.
            ArrayList<RecordingItem> selectedItems = new ArrayList<>();
            for (RecordingItem rec : adapter.items) {
                if (rec.selected) {
                    selectedItems.add(rec);
                }
            }
            for (RecordingItem rec : selectedItems) {
                if (rec.file != null) {
                    rec.file.delete();
                    adapter.items.remove(rec);
                }
                // The track file shares the recording's path with mp4 replaced by gpx, so clip.mp4
                // maps to clip.gpx.
                File fileGpx = new File(rec.file.getPath().replace("mp4", "gpx"));
                if (fileGpx.exists()) {
                    fileGpx.delete();
                }
            }
            // Reloading from disk rebuilds the header rows, so a day whose recordings were all
            // removed loses its header.
            adapter.items = loadRecordings();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_directory);

        AnalyticsTracking.getInstance().sendScreenEvent(
                AnalyticsTracking.compilePath("activity_recordings"));

        listView = findViewById(R.id.activity_video_directory_list_view);
        headerTitle = findViewById(R.id.activity_video_directory_header_title);

        headerDeleteButtonWrapper = findViewById(R.id.activity_video_directory_header_delete_btn_wrapper);
        cancelButtonWrapper = findViewById(R.id.activity_video_directory_cancel_btn_wrapper);
        deleteButtonWrapper = findViewById(R.id.activity_video_directory_delete_btn_wrapper);

        // Any failure while building the five SVG icons abandons the rest, leaving those icons
        // unset.
        try {

            ImageView deleteButton = findViewById(R.id.activity_video_directory_delete_btn_img);
            ImageView cancelButton = findViewById(R.id.activity_video_directory_cancel_btn_img);
            ImageView headerDeleteButton = findViewById(R.id.activity_video_directory_header_delete_btn_image);

            deleteButton.setImageDrawable(SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(getApplicationContext(), R.string.recordings_trash, NightModeController.getInstance().isNightMode())));
            cancelButton.setImageDrawable(SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(getApplicationContext(), R.string.recordings_cancel, NightModeController.getInstance().isNightMode())));
            headerDeleteButton.setImageDrawable(SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(getApplicationContext(), R.string.recordings_trash, NightModeController.getInstance().isNightMode())));
            cameraIcon = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(getApplicationContext(), R.string.recordings_camera, NightModeController.getInstance().isNightMode()));
            gpxIcon = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(getApplicationContext(), R.string.recordings_gpx, NightModeController.getInstance().isNightMode()));

        } catch (Exception e) {
            // icons stay unset when an SVG cannot be loaded
        }

        cancelButtonWrapper.setOnClickListener(this);
        deleteButtonWrapper.setOnClickListener(this);
        headerDeleteButtonWrapper.setOnClickListener(this);

        headerTitle.setText(R.string.form_header_video_directory);

        // videoFileUtils must be set here because onResume reads it, and the activity lifecycle
        // always runs onCreate before onResume.
        videoFileUtils = VideoFileUtils.getInstance();
        videoFileUtils.cleanupLockFiles();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The directory is re-read on each resume, so recordings made while another screen was
        // open appear in the list.
        recordingsDirectory = videoFileUtils.getCurrentDirFile();

        // Created when absent, so a first run shows an empty list instead of reading a missing
        // directory.
        if (!recordingsDirectory.exists())
            recordingsDirectory.mkdirs();

        // A fresh adapter is built on each resume from the current files, so item selections from
        // before are not carried over.
        adapter = new RecordingsAdapter(this, this, loadRecordings());
        listView.setAdapter(adapter);

        if (returningFromActivity) {
            returningFromActivity = false;
            listView.setSelection(scrollPosition);
            scrollPosition = 0;
        }

        listView.setSelection(AppPreferences.getInstance().getRecordingsScrollPosition());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the first visible row in AppPreferences, which onResume reads back.
        AppPreferences.getInstance().setRecordingsScrollPosition(listView.getFirstVisiblePosition());
        super.onSaveInstanceState(outState);
    }
}
