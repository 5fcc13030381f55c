/*
 * Completion callback that resets a video player screen, with the variant code choosing which of
 * two activities the stored BaseActivity is cast to. Variant 0 returns the inline player with its
 * map to a stopped state. Any other variant records the full duration as the current time and
 * finishes the full-screen player.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import pl.welrira.roger.ui.activities.BaseActivity;
import pl.welrira.roger.ui.activities.VideoPlayerActivity;
import pl.welrira.roger.ui.activities.VideoPlayerFullScreenActivity;
import pl.welrira.rysiek.R;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int variant;
    public final BaseActivity activity;

    public PlaybackCompletionListener(BaseActivity baseActivity, int variant) {
        this.variant = variant;
        this.activity = baseActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The variant must match the activity's real class. A mismatched pair fails with
        // ClassCastException when playback completes, not at construction.
        switch (this.variant) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.activity;
                // Clears all map overlays and sets the zoom back to the value kept in zoomLevel.
                videoPlayerActivity.mapView.getOverlays().clear();
                videoPlayerActivity.mapController.setZoom(videoPlayerActivity.zoomLevel);
                videoPlayerActivity.progressBar.setProgress(0);
                videoPlayerActivity.playButton.setImageDrawable(VectorDrawableCompat.create(videoPlayerActivity.getResources(), R.drawable.ic_play_black, videoPlayerActivity.getTheme()));
                // Invisible, not gone, so the buttons keep their layout space.
                videoPlayerActivity.speedButton.setVisibility(View.INVISIBLE);
                videoPlayerActivity.timeButton.setVisibility(View.INVISIBLE);
                // Pending progress updates are removed so nothing moves the bar away from the zero
                // set above.
                videoPlayerActivity.progressHandler.removeCallbacks(videoPlayerActivity.progressRunnable);
                // With the progress bar reset, the stored time and playing flag now describe a
                // stopped player at position 0.
                videoPlayerActivity.currentTimeSeconds = 0;
                videoPlayerActivity.playing = false;
                return;
            default:
                VideoPlayerFullScreenActivity videoPlayerFullScreenActivity = (VideoPlayerFullScreenActivity) this.activity;
                videoPlayerFullScreenActivity.progressBar.setProgress(0);
                videoPlayerFullScreenActivity.playButton.setImageDrawable(VectorDrawableCompat.create(videoPlayerFullScreenActivity.getResources(), R.drawable.ic_play_black, videoPlayerFullScreenActivity.getTheme()));
                videoPlayerFullScreenActivity.progressHandler.removeCallbacks(videoPlayerFullScreenActivity.progressRunnable);
                // Unlike variant 0, the time becomes the video's full duration rather than 0, and
                // it is set just before finishWithResult.
                videoPlayerFullScreenActivity.currentTimeSeconds = videoPlayerFullScreenActivity.videoView.getDuration();
                videoPlayerFullScreenActivity.finishWithResult();
                return;
        }
    }
}
