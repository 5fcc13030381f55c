/*
 * Click handler that toggles playback in the full-screen video activity.
 */
package unnamed;

import android.view.View;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import pl.welrira.roger.ui.activities.VideoPlayerFullScreenActivity;
import pl.welrira.rysiek.R;

public final class FullScreenAreaClickListener
implements View.OnClickListener {
    public final VideoPlayerFullScreenActivity activity;

    public FullScreenAreaClickListener(VideoPlayerFullScreenActivity videoPlayerFullScreenActivity) {
        this.activity = videoPlayerFullScreenActivity;
    }

    @Override
    public void onClick(View view) {
        VideoPlayerFullScreenActivity activity = this.activity;
        // While playing, it shows the play icon, pauses, removes the pending progress runnable so
        // the progress display stops updating, and marks playing false. Otherwise startPlayback
        // resumes the video.
        if (activity.videoView.isPlaying()) {
            activity.playButton.setImageDrawable(VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_play_black, activity.getTheme()));
            activity.videoView.pause();
            activity.progressHandler.removeCallbacks(activity.progressRunnable);
            activity.playing = false;
            return;
        }
        VideoPlayerFullScreenActivity.startPlayback(activity);
    }
}
