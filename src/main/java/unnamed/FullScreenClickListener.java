/*
 * Hands playback over to the full-screen player. The video is paused and its progress updates
 * removed, then the position and play state are written into this activity's own intent, which is
 * passed to VideoPlayerFullScreenActivity.startActivity.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.activities.VideoPlayerActivity;
import pl.welrira.roger.ui.activities.VideoPlayerFullScreenActivity;

/**
 * Opens the full-screen player at the current time; the time and play state go along in the
 * intent's extras, which the full-screen player copies.
 */
public final class FullScreenClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public FullScreenClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity activity = this.activity;
        activity.videoView.pause();
        // Removing progressRunnable stops progress updates while the other player is in front.
        activity.progressHandler.removeCallbacks(activity.progressRunnable);
        activity.getIntent().putExtra(VideoPlayerActivity.CURRENT_TIME, activity.currentTimeSeconds);
        activity.getIntent().putExtra(VideoPlayerActivity.IS_PLAYING, activity.playing);
        VideoPlayerFullScreenActivity.startActivity(activity);
    }
}
