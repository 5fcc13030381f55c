/*
 * A row gets one listener per action, with the row's item and list position fixed when it is
 * bound. The selection and lock cases change state and then ask the adapter to redraw. The play
 * case hands the file path, position and date to VideoPlayerActivity.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.activities.VideoPlayerActivity;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;

/**
 * A click on a recording row: kind 0 plays it, kind 1 toggles its selection for deletion, kind 2
 * locks it (with its GPX track) against rotation.
 */
public final class RecordingClickListener implements View.OnClickListener {
    public final RecordingsAdapter adapter;
    public final RecordingItem item;
    public final int position;
    public final int kind;

    public RecordingClickListener(RecordingsAdapter adapter, RecordingItem item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // the list position travels as the request code and comes back as the scroll position
                VideoPlayerActivity.startActivity(adapter.activity, item.file.getPath(), position, item.date);
                return;
            case 1:
                // The flag lives on the item, so it survives row recycling; notifyDataSetChanged
                // rebinds every row to show it.
                item.selected = !item.selected;
                adapter.notifyDataSetChanged();
                return;
            // Any kind above 1 takes the lock branch.
            default:
                String name = item.file.getName();
                VideoFileUtils.getInstance().lockFile(name);
                // The track's name comes from the video's name with .mp4 swapped for .gpx, so
                // trip.mp4 becomes trip.gpx. A name without .mp4 passes through unchanged.
                VideoFileUtils.getInstance().lockFile(name.replace(".mp4", ".gpx"));
                adapter.notifyDataSetChanged();
        }
    }
}
