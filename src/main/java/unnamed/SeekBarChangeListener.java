/*
 * Handles drags on a video progress bar for two player activities. The bar's 0 to 100 progress
 * becomes a playback position based on the activity's seekTarget, and the video view seeks there.
 * Variant 0 assumes the windowed player and also moves its track point display; any other variant
 * casts to the full-screen player.
 */
package unnamed;

import android.widget.SeekBar;

import pl.welrira.roger.ui.activities.BaseActivity;
import pl.welrira.roger.ui.activities.VideoPlayerActivity;
import pl.welrira.roger.ui.activities.VideoPlayerFullScreenActivity;

/**
 * Moves playback to the place the user drags the progress bar to (percent of the video). Variant 0
 * also moves the map to that place's track point.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final BaseActivity activity;
    public final int variant;

    public SeekBarChangeListener(BaseActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. Progress set by code would otherwise trigger a seek of its own.
        if (!fromUser) {
            return;
        }
        switch (variant) {
            case 0:
                VideoPlayerActivity player = (VideoPlayerActivity) activity;
                // Multiplying before dividing keeps integer precision. For example, progress 50
                // with seekTarget 120000 gives 60000, and that value goes to seekTo.
                player.currentTimeSeconds = progress * player.seekTarget / 100;
                player.videoView.seekTo(player.currentTimeSeconds);
                if (player.trackPoints.size() > 0) {
                    // One track point per 1000 units of position, so 60000 selects point 60. This
                    // is skipped when there are no track points.
                    player.currentPointIndex = player.currentTimeSeconds / 1000;
                    player.showTrackPoint(player.currentPointIndex);
                    player.updateTimeLabel();
                }
                return;
            default:
                VideoPlayerFullScreenActivity fullScreen = (VideoPlayerFullScreenActivity) activity;
                fullScreen.currentTimeSeconds = progress * fullScreen.seekTarget / 100;
                fullScreen.videoView.seekTo(fullScreen.currentTimeSeconds);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
