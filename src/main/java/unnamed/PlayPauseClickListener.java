/*
 * Toggles VideoPlayerActivity playback by reading its videoView and writing its fields. Pausing is
 * done here; starting is left to the activity's static startPlayback.
 */
package unnamed;

import android.view.View;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import pl.welrira.roger.ui.activities.VideoPlayerActivity;
import pl.welrira.rysiek.R;

/**
 * Pauses a playing recording, or plays a paused one.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public PlayPauseClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity activity = this.activity;
        if (activity.videoView.isPlaying()) {
            activity.playButton.setImageDrawable(VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_play_black, activity.getTheme()));
            activity.videoView.pause();
            // Removing the pending progress task stops progress updates while paused. The false
            // playing flag is what PlaybackPreparedListener checks after the next prepare, so a
            // paused video stays paused.
            activity.progressHandler.removeCallbacks(activity.progressRunnable);
            activity.playing = false;
            return;
        }
        VideoPlayerActivity.startPlayback(activity);
    }
}
