/*
 * Shows the recording from VideoPlayerActivity in full screen, with a play button, a seek bar and
 * a minimize button, and returns the playback time and playing flag to its caller. startActivity
 * copies the caller's intent extras, so the video path, time and playing flag arrive under
 * VideoPlayerActivity's keys. The listener and runnable fields are built with this activity and
 * reach its state through public fields and startPlayback. finishWithResult stops playback and
 * sends the values back, and VideoPlayerActivity.onActivityResult reads them.
 */
package pl.welrira.roger.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import pl.welrira.rysiek.R;

import unnamed.DelayedKeyboardToggleRunnable;
import unnamed.FullScreenAreaClickListener;
import unnamed.MinimizeClickListener;
import unnamed.PlaybackCompletionListener;
import unnamed.PlaybackPreparedListener;
import unnamed.SeekBarChangeListener;

public class VideoPlayerFullScreenActivity extends BaseActivity {

    /**
     * Request code used when startActivity launches this activity.
     */
    public static final int INITIAL_VALUE = 0;
    public VideoView videoView;
    public SeekBar progressBar;
    public ImageView playButton;
    public int currentPosition = 0;
    public int currentTimeSeconds = 0;
    public int seekTarget = 0;

    /**
     * Defaults to false when IS_PLAYING is absent, unlike VideoPlayerActivity, whose default is
     * true.
     */
    public boolean playing;
    public final Handler progressHandler = new Handler();
    public final DelayedKeyboardToggleRunnable progressRunnable = new DelayedKeyboardToggleRunnable(this, 2);
    public final PlaybackCompletionListener completionListener = new PlaybackCompletionListener(this, 1);
    public final PlaybackPreparedListener preparedListener = new PlaybackPreparedListener(this, 1);
    public final SeekBarChangeListener seekBarListener = new SeekBarChangeListener(this, 1);
    public final FullScreenAreaClickListener areaClickListener = new FullScreenAreaClickListener(this);
    public final MinimizeClickListener minimizeListener = new MinimizeClickListener(this);

    /**
     * Swaps in the pause icon, starts the video, marks playing and posts progressRunnable on the
     * main-thread handler.
     */
    public static void startPlayback(VideoPlayerFullScreenActivity activity) {
        activity.playButton.setImageDrawable(VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_pause_black, activity.getTheme()));
        activity.videoView.start();
        activity.playing = true;
        activity.progressHandler.post(activity.progressRunnable);
    }

    public static void startActivity(Activity srcActivity) {
        Intent intent = new Intent(srcActivity, VideoPlayerFullScreenActivity.class);
        // Every extra of the source's intent is copied, so the keys VideoPlayerActivity stored in
        // its own intent arrive here.
        intent.putExtras(srcActivity.getIntent().getExtras());
        srcActivity.startActivityForResult(intent, INITIAL_VALUE);
    }

    /**
     * Results go into this activity's own intent, which still holds the copied extras, under
     * literal keys equal to VideoPlayerActivity's CURRENT_TIME and IS_PLAYING. setResult must come
     * before finish for the caller to receive them.
     */
    public final void finishWithResult() {
        videoView.stopPlayback();
        getIntent().putExtra("CURRENT_TIME", currentTimeSeconds);
        getIntent().putExtra("IS_PLAYING", playing);
        overridePendingTransition(R.anim.enter, R.anim.leave);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back returns a result instead of finishing plainly, so leaving this way still reports
        // the time and playing state.
        finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, and Android throws if it is
        // requested later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_fullscreen_player);

        videoView = findViewById(R.id.activity_video_fullscreen_player_video);

        ImageView minimizeButton = findViewById(R.id.activity_video_fullscreen_player_minimize);
        playButton = findViewById(R.id.activity_video_fullscreen_player_play);

        progressBar = findViewById(R.id.activity_video_fullscreen_player_progress);
        findViewById(R.id.activity_video_fullscreen_player_area).setOnClickListener(areaClickListener);

        playButton.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_play_black, getTheme()));
        minimizeButton.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_minimize, getTheme()));

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Listeners and the video path are set only when extras exist, since the path comes
            // from them.
            playButton.setOnClickListener(areaClickListener);
            minimizeButton.setOnClickListener(minimizeListener);
            videoView.setVideoPath(extras.getString(VideoPlayerActivity.DIR));
            currentTimeSeconds = extras.getInt(VideoPlayerActivity.CURRENT_TIME, 0);
            playing = extras.getBoolean(VideoPlayerActivity.IS_PLAYING, false);
            videoView.setOnCompletionListener(completionListener);
            videoView.setOnPreparedListener(preparedListener);
            progressBar.setOnSeekBarChangeListener(seekBarListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the time and playing flag in the intent under the same keys that finishWithResult
        // writes.
        getIntent().putExtra("CURRENT_TIME", currentTimeSeconds);
        getIntent().putExtra("IS_PLAYING", playing);
    }
}
