/*
 * Runs one of three delayed UI actions on a BaseActivity, chosen by kind. Kind 0 finishes a
 * DirectorySelectorActivity with RESULT_OK and custom animations, kind 1 updates a
 * VideoPlayerActivity's progress bar and map track point, and any other value updates a
 * VideoPlayerFullScreenActivity's progress bar. The two player branches post the activity's
 * progressRunnable again while playback continues, so progress keeps refreshing until the checks
 * fail.
 */
package unnamed;

import android.app.Activity;

import java.util.TreeMap;

import pl.welrira.roger.ui.activities.BaseActivity;
import pl.welrira.roger.ui.activities.DirectorySelectorActivity;
import pl.welrira.roger.ui.activities.VideoPlayerActivity;
import pl.welrira.roger.ui.activities.VideoPlayerFullScreenActivity;
import pl.welrira.rysiek.R;

public final class DelayedKeyboardToggleRunnable implements Runnable {
    /**
     * Must match the activity's runtime class, or the cast in run throws ClassCastException.
     */
    public final int kind;
    public final BaseActivity activity;

    public DelayedKeyboardToggleRunnable(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                DirectorySelectorActivity directorySelectorActivity = (DirectorySelectorActivity) baseActivity;
                // The transition override comes after finish so that it animates this exit.
                directorySelectorActivity.setResult(Activity.RESULT_OK);
                directorySelectorActivity.finish();
                directorySelectorActivity.overridePendingTransition(R.anim.enter, R.anim.leave);
                return;
            case 1:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) baseActivity;
                // No repost happens once progress passes 100 or the video is neither playing nor
                // flagged by trackLoaded, which ends the refresh loop.
                if (videoPlayerActivity.progressBar.getProgress() <= 100 && (videoPlayerActivity.videoView.isPlaying() || videoPlayerActivity.trackLoaded)) {
                    int currentPosition = videoPlayerActivity.videoView.getCurrentPosition();
                    videoPlayerActivity.currentTimeSeconds = currentPosition;
                    // Position becomes a percentage of seekTarget, e.g. 30000 of 60000 gives 50;
                    // seekTarget must be nonzero for the integer division.
                    videoPlayerActivity.progressBar.setProgress((currentPosition * 100) / videoPlayerActivity.seekTarget);
                    if (videoPlayerActivity.mapView != null) {
                        TreeMap treeMap = videoPlayerActivity.trackPoints;
                        if (treeMap != null && treeMap.size() > 0) {
                            // Clearing trackLoaded means later ticks continue only while the video
                            // is actually playing.
                            videoPlayerActivity.trackLoaded = false;
                            // The stored position is divided by 1000 and truncated, e.g. 12750
                            // gives 12, so the track point is indexed by whole second.
                            int seconds = (int) (videoPlayerActivity.currentTimeSeconds / 1000.0f);
                            // The map point is redrawn only when the second changes, not on every
                            // tick.
                            if (videoPlayerActivity.currentPointIndex != seconds) {
                                videoPlayerActivity.currentPointIndex = seconds;
                                videoPlayerActivity.showTrackPoint(seconds);
                            }
                            videoPlayerActivity.updateTimeLabel();
                        }
                    }
                    videoPlayerActivity.progressHandler.post(videoPlayerActivity.progressRunnable);
                    return;
                }
                return;
            default:
                VideoPlayerFullScreenActivity videoPlayerFullScreenActivity = (VideoPlayerFullScreenActivity) baseActivity;
                // Same loop as kind 1, but without the trackLoaded fallback or any map update.
                if (videoPlayerFullScreenActivity.progressBar.getProgress() <= 100 && videoPlayerFullScreenActivity.videoView.isPlaying()) {
                    int currentPosition = videoPlayerFullScreenActivity.videoView.getCurrentPosition();
                    videoPlayerFullScreenActivity.currentTimeSeconds = currentPosition;
                    videoPlayerFullScreenActivity.progressBar.setProgress((currentPosition * 100) / videoPlayerFullScreenActivity.seekTarget);
                    videoPlayerFullScreenActivity.progressHandler.post(videoPlayerFullScreenActivity.progressRunnable);
                    return;
                }
                return;
        }
    }
}
