/*
 * Both activities get the same steps: the duration goes into seekTarget, the video view seeks to
 * currentTimeSeconds, and only then does the listener decide whether to resume. Every prepare
 * seeks, so a video that is prepared again continues from the saved position.
 */
package unnamed;

import android.media.MediaPlayer;

import pl.welrira.roger.ui.activities.BaseActivity;
import pl.welrira.roger.ui.activities.VideoPlayerActivity;
import pl.welrira.roger.ui.activities.VideoPlayerFullScreenActivity;

/**
 * Runs when the recording is ready: the progress bar takes the video's length, playback goes to
 * the saved time and continues if it was playing. Variant 0 expects a VideoPlayerActivity, any
 * other a VideoPlayerFullScreenActivity.
 */
public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final BaseActivity activity;
    public final int variant;

    public PlaybackPreparedListener(BaseActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The activity is cast according to variant, so a variant that does not match the activity
        // throws ClassCastException.
        switch (variant) {
            case 0:
                VideoPlayerActivity player = (VideoPlayerActivity) activity;
                // MediaPlayer reports the duration in milliseconds, and it is stored unconverted.
                player.seekTarget = mediaPlayer.getDuration();
                player.videoView.seekTo(player.currentTimeSeconds);
                if (player.playing) {
                    VideoPlayerActivity.startPlayback(player);
                } else {
                    // one pass of the progress task shows the track point of a paused video
                    player.trackLoaded = true;
                    player.progressHandler.post(player.progressRunnable);
                }
                return;
            default:
                // The full-screen variant has no paused branch: when it is not playing, it only
                // seeks and posts no progress task.
                VideoPlayerFullScreenActivity fullScreen = (VideoPlayerFullScreenActivity) activity;
                fullScreen.seekTarget = mediaPlayer.getDuration();
                fullScreen.videoView.seekTo(fullScreen.currentTimeSeconds);
                if (fullScreen.playing) {
                    VideoPlayerFullScreenActivity.startPlayback(fullScreen);
                }
        }
    }
}
