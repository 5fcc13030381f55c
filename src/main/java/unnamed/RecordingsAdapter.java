/*
 * Turns a flat list of RecordingItem into rows, telling a day header from a recording by its null
 * file. Each recording's file is probed on every draw for its size, a GPX track beside it and its
 * lock state. Its clicks go to RecordingClickListener or UnlockFileClickListener. selectionMode
 * and each item's selected flag decide what the check box shows, so the list must be redrawn after
 * they change.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import pl.welrira.roger.ui.activities.VideoDirectoryActivity;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;
import pl.welrira.rysiek.R;

/**
 * Rows of the recordings list: day headers and recordings. A recording shows its name, size, a GPX
 * icon when its track exists and its lock; in selection mode a check box picks it for deletion.
 */
public final class RecordingsAdapter extends BaseAdapter {
    public final VideoDirectoryActivity activity;
    public final Context context;
    /**
     * Not final, so the list can be swapped; getCount reads it afresh each time.
     */
    public ArrayList<RecordingItem> items;
    public boolean selectionMode = false;

    public RecordingsAdapter(VideoDirectoryActivity activity, Context context, ArrayList<RecordingItem> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are plain positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each branch below sets every part's visibility and listener itself
        // instead of relying on the inflated defaults.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.list_element_recording, parent, false);
        RecordingItem item = items.get(position);
        TextView label = view.findViewById(R.id.list_element_directory_selector_label);
        TextView sublabel = view.findViewById(R.id.list_element_directory_selector_sublabel);
        ImageView icon = view.findViewById(R.id.list_element_directory_selector_icon);
        ImageView gpxIcon = view.findViewById(R.id.list_element_directory_selector_value);
        ImageView lock = view.findViewById(R.id.list_element_directory_selector_lock);
        CheckBox checkBox = view.findViewById(R.id.list_element_directory_selector_checkbox);

        // a header shows only the day
        if (item.file == null) {
            label.setText(item.date);
            // Clears any click listener left behind by a recycled recording row, so tapping a
            // header does nothing.
            view.setOnClickListener(null);
            for (View part : new View[]{sublabel, icon, gpxIcon, lock, checkBox}) {
                part.setVisibility(View.GONE);
            }
            return view;
        }
        File file = item.file;
        label.setText(file.getName());
        sublabel.setText(Formatter.formatFileSize(context, file.length()));
        sublabel.setVisibility(View.VISIBLE);
        icon.setImageDrawable(activity.cameraIcon);
        icon.setVisibility(View.VISIBLE);
        gpxIcon.setImageDrawable(activity.gpxIcon);
        // The track is looked for beside the video under the same name, so a/b.mp4 is checked as
        // a/b.gpx. INVISIBLE keeps the icon's space so the rows line up.
        gpxIcon.setVisibility(new File(file.getPath().replace(".mp4", ".gpx")).exists() ? View.VISIBLE : View.INVISIBLE);

        boolean locked = VideoFileUtils.getInstance().fileIsLocked(file);
        lock.setImageResource(locked ? R.drawable.vr_save_on_day : R.drawable.vr_save_day);
        lock.setVisibility(View.VISIBLE);
        // A locked file's lock icon unlocks it, while an unlocked file's icon goes to
        // RecordingClickListener kind 2.
        lock.setOnClickListener(locked ? new UnlockFileClickListener(this, file) : new RecordingClickListener(this, item, position, 2));

        checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.selected);
        checkBox.setOnClickListener(new RecordingClickListener(this, item, position, 1));
        // The check box listener is set even while the box is hidden. A row tap uses kind 1, the
        // same as the check box, in selection mode, and kind 0 otherwise.
        view.setOnClickListener(new RecordingClickListener(this, item, position, selectionMode ? 1 : 0));
        return view;
    }
}
