/*
 * Click handler that closes the full-screen video player through finishWithResult, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.activities.VideoPlayerFullScreenActivity;

public final class MinimizeClickListener implements View.OnClickListener {
    public final VideoPlayerFullScreenActivity activity;

    public MinimizeClickListener(VideoPlayerFullScreenActivity videoPlayerFullScreenActivity) {
        this.activity = videoPlayerFullScreenActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithResult();
    }
}
