/*
 * Starts a view intent for a fixed licence web address from the video player screen, and the
 * system chooses which app opens it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pl.welrira.roger.ui.activities.VideoPlayerActivity;

/**
 * Opens the map data's licence page, which the map's attribution links to.
 */
public final class MapLicenseClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public MapLicenseClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // If no installed app can handle the view intent, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.openstreetmap.org/copyright")));
    }
}
