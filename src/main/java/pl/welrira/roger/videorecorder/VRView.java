/*
 * A custom layout holding the camera preview frame and the start, stop, recordings and optional
 * lock buttons. The activity drives it through the toggle methods, which record recording and
 * preview state and swap images or visibility. A handler on the creating thread's looper runs a
 * delayed auto-hide runnable and a short-delay update runnable. Starting a recording goes through
 * an OnStartRecordingListener. proceedCameraRecord then calls the RecordingEventsListener and the
 * analytics manager, which must both be set before it runs.
 */
package pl.welrira.roger.videorecorder;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsRecordingStateManager;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.videorecorder.enums.VRState;
import pl.welrira.rysiek.R;

import unnamed.ButtonClickListener;
import unnamed.FadeListener;
import unnamed.RecordingStartRunnable;
import unnamed.RunnableTask;
import unnamed.TouchListener;
import unnamed.UpdateRunnable;

public class VRView extends RelativeLayout {

    public static final int ZERO = 0;
    public FrameLayout previewFrame;

    /**
     * The lock button is not inflated here; it stays null until bindLockVideoButton supplies one,
     * and every use checks for that.
     */
    public ImageView stopRecordButton, recordingsButton, startRecordButton, lockVideoButton;

    /**
     * Set up in init: the recordings button fades 1 to 0 and the stop button fades 0 to 1, both
     * over 350 ms.
     */
    public ObjectAnimator stopFadeAnimator, recordingsFadeAnimator;
    /**
     * Current button alpha, kept in step with the start and stop buttons by setButtonsAlpha.
     */
    public float alpha = 1;
    public boolean isRecording = false;
    /**
     * While true, scheduleAutoHide does not arm the 10 s auto-hide.
     */
    public boolean previewShown = false;
    /**
     * Set by proceedCameraRecord so its start sequence runs at most once; this class never sets it
     * back to false.
     */
    public boolean cameraStarted = false;

    public Drawable saveDrawable, saveOnDrawable;
    public OnStartRecordingListener startRecordingListener;
    public VRBaseActivity.RecordingEventsListener recordingEventsListener;
    public AnalyticsRecordingStateManager analyticsManager;

    /**
     * Bound to the looper of the thread that builds the view, so posted runnables run on that
     * thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public final RunnableTask autoHideRunnable = new RunnableTask(this, 22);
    /**
     * Built with a different mode number in each constructor; posted 10 ms after recording toggles
     * and resets.
     */
    public final UpdateRunnable updateRunnable;

    public VRView(Context context) {
        super(context);
        this.analyticsManager = null;
        this.updateRunnable = new UpdateRunnable(this, 3);
        init(context);
    }


    public VRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.analyticsManager = null;
        this.updateRunnable = new UpdateRunnable(this, 1);
        init(context);
    }

    /**
     * Restores full alpha, then re-arms a single 10 s auto-hide, but only while recording with no
     * preview shown. Removing first means repeated calls push the hide back rather than stacking
     * it.
     */
    public final void scheduleAutoHide() {
        setButtonsAlpha(1.0f);

        /*
         * Remove earlier runnable if any and run new with delay.
         */
        handler.removeCallbacks(autoHideRunnable);

        if (isRecording && !previewShown) {
            handler.postDelayed(autoHideRunnable, 10000);
        } else {
            handler.removeCallbacks(autoHideRunnable);
        }
    }

    /**
     * Alpha above zero shows the lock button only while recording, and leaves it untouched
     * otherwise. Alpha zero makes it INVISIBLE, which keeps its layout space, unlike GONE.
     */
    public final void setButtonsAlpha(float value) {
        alpha = value;

        /*
         * Hide/show lockVideoButton
         */
        if (lockVideoButton != null) {
            if (alpha > 0.0f) {
                if (isRecording) {
                    lockVideoButton.setVisibility(VISIBLE);
                }
            } else {
                lockVideoButton.setVisibility(INVISIBLE);
            }
        }

        /*
         * Set alpha on both record buttons.
         */
        startRecordButton.setAlpha(alpha);
        stopRecordButton.setAlpha(alpha);
    }

    /**
     * Detaches the click listener from any earlier lock button before adopting the new one, and
     * resets it to the unlocked image.
     */
    public void bindLockVideoButton(ImageView secondVew) {
        if (this.lockVideoButton != null) {
            this.lockVideoButton.setOnClickListener(null);
        }
        this.lockVideoButton = secondVew;
        this.lockVideoButton.setImageDrawable(saveDrawable);
        this.lockVideoButton.setOnClickListener(new ButtonClickListener(this, 3));
    }

    /**
     * Queued through View.post, so it runs on the UI thread after the current layout work.
     */
    public void calculatePreviewSize() {
        this.post(new UpdateRunnable(this, 2));
    }

    public FrameLayout getFrame() {
        return this.previewFrame;
    }

    /**
     * Inflates the layout into this view and wires the buttons and animators. The start button
     * begins GONE until toggleRecordingButtonImage(false) or toggleRecordingButtonVisibility(true)
     * shows it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.vr_view, this, true);

        this.startRecordButton = findViewById(R.id.vr_camera_start_record_btn);
        this.stopRecordButton = findViewById(R.id.vr_camera_stop_record_btn);
        this.recordingsButton = findViewById(R.id.vr_camera_recordings_btn);

        this.recordingsFadeAnimator = ObjectAnimator.ofFloat(this.recordingsButton, View.ALPHA, 1f, 0f);
        this.recordingsFadeAnimator.setDuration(350);
        this.recordingsFadeAnimator.addListener(new FadeListener(this, 0));

        this.stopFadeAnimator = ObjectAnimator.ofFloat(this.stopRecordButton, View.ALPHA, 0f, 1f);
        this.stopFadeAnimator.addListener(new FadeListener(this, 1));
        this.stopFadeAnimator.setDuration(350);

        this.saveDrawable = ResourcesCompat.getDrawable(getResources(), ThemeUtils.getThemeResource(context.getTheme(), R.attr.vr_save), context.getTheme());
        this.saveOnDrawable = ResourcesCompat.getDrawable(getResources(), ThemeUtils.getThemeResource(context.getTheme(), R.attr.vr_save_on), context.getTheme());

        this.startRecordButton.setVisibility(GONE);
        this.previewFrame = findViewById(R.id.vr_camera_preview);

        this.recordingsButton.setOnClickListener(new ButtonClickListener(this, 0));
        this.startRecordButton.setOnClickListener(new ButtonClickListener(this, 1));
        this.stopRecordButton.setOnClickListener(new ButtonClickListener(this, 2));

        this.setOnTouchListener(new TouchListener(this, 3));

        final boolean isRecording = this.isRecording;

        if (lockVideoButton != null) {
            lockVideoButton.setVisibility(isRecording ? VISIBLE : GONE);
        }
    }

    /**
     * Runs only once per view because of cameraStarted. It dims the buttons to half alpha, logs
     * the start, and then either posts a start runnable for the CAMERA_CLOSED or IDLE state or
     * does nothing more for any other state.
     */
    public void proceedCameraRecord() {
        Log.d("kiki","buba --> try procedd camera");
        if (!cameraStarted) {
            recordingEventsListener.determineCameraData();
            Log.d("kiki","buba --> procedd camera");
            cameraStarted = true;

            /*
             * Dim the buttons.
             */
            setButtonsAlpha(0.5f);

            analyticsManager.onStartRecordingFromApp();

            /*
             * Start recording depending on the current VR state.
             */
            L.i("pl.welrira.roger.videorecorder.VRView", "vrstate: %s", AppPreferences.getInstance().getVRState());
            if (AppPreferences.getInstance().getVRState() == VRState.CAMERA_CLOSED) {
                recordingEventsListener.eventStartRecording();
                handler.post(new RecordingStartRunnable(recordingEventsListener, 0));
            } else if (AppPreferences.getInstance().getVRState() == VRState.IDLE) {
                recordingEventsListener.eventStartRecording();
                handler.post(new RecordingStartRunnable(recordingEventsListener, 1));
            }
        }
    }

    /**
     * Clears the recording flag, cancels the pending auto-hide and restores full alpha. The update
     * runnable runs 10 ms later.
     */
    public void resetState() {
        isRecording = false;
        this.handler.postDelayed(updateRunnable, 10);

        this.handler.removeCallbacks(autoHideRunnable);
        this.setButtonsAlpha(1);
    }

    public void setAnalyticsManager(AnalyticsRecordingStateManager manager) {
        this.analyticsManager = manager;
    }

    public void setOnStartRecordingListener(OnStartRecordingListener listener) {
        this.startRecordingListener = listener;
    }

    public void setRecordingEventsListener(VRBaseActivity.RecordingEventsListener listener) {
        this.recordingEventsListener = listener;

    }

    /**
     * A listener must be set first; calling without one fails fast with IllegalStateException.
     */
    public void startRecording() {
        if (this.startRecordingListener != null) {
            this.startRecordingListener.onStartRecording(this);
        } else {
            throw new IllegalStateException("Starting recording without any OnStartRecordingListener");
        }
    }

    /**
     * Any lock change while recording also resets the auto-hide timer; the image swap needs a
     * bound lock button.
     */
    public void toggleLockButtonImage(boolean locked) {
        if (isRecording) {
            scheduleAutoHide();
        }
        if (lockVideoButton == null) {
            return;
        }
        if (locked) {
            lockVideoButton.setImageDrawable(saveOnDrawable);
        } else {
            lockVideoButton.setImageDrawable(saveDrawable);
        }
    }

    /**
     * When a preview opens, scheduleAutoHide skips arming because previewShown is now true. The
     * post below still hides the buttons after 10 s, whether or not a recording is running.
     */
    public void togglePreviewButtonImage(boolean isPreview) {
        this.previewShown = isPreview;

        if (isRecording) {
            scheduleAutoHide();
        }
        if (isPreview) {
            handler.postDelayed(autoHideRunnable, 10000);
        }
    }

    /**
     * Starting hides the start button, arms the auto-hide and posts two updates. Stopping cancels
     * the auto-hide, restores the buttons and shows the start button again.
     */
    public void toggleRecordingButtonImage(boolean isRecording) {

        this.isRecording = isRecording;
        if (lockVideoButton != null) {
            this.lockVideoButton.setVisibility(isRecording ? VISIBLE : GONE);
        }

        if (isRecording) {
            this.startRecordButton.setVisibility(GONE);
            this.scheduleAutoHide();
            if (!previewShown) {
                this.handler.postDelayed(autoHideRunnable, 10000);
            }
            this.handler.postDelayed(updateRunnable, 10);
            this.post(new UpdateRunnable(this, 0));
        } else {
            this.handler.removeCallbacks(autoHideRunnable);

            // reverse plays each animator back to its start value, unless it is already running:
            // the recordings button towards opaque and the stop button towards transparent.
            if (!recordingsFadeAnimator.isRunning() && recordingsButton.getAlpha() <= 1f) {
                this.recordingsFadeAnimator.reverse();
            }
            if (!stopFadeAnimator.isRunning() && stopRecordButton.getAlpha() >= 0f) {
                this.stopFadeAnimator.reverse();
            }
            startRecordButton.setVisibility(VISIBLE);
            this.scheduleAutoHide();
            this.handler.postDelayed(updateRunnable, 10);
        }
    }

    /**
     * Hiding does not touch the start button; it only resets the lock button to its unlocked image
     * and removes it.
     */
    public void toggleRecordingButtonVisibility(boolean visible) {
        if (visible) {
            this.startRecordButton.setVisibility(VISIBLE);
        } else {
            if (lockVideoButton != null) {
                this.lockVideoButton.setImageDrawable(saveDrawable);
                this.lockVideoButton.setVisibility(GONE);
            }
        }
    }

    public interface OnStartRecordingListener {

        void onStartRecording(VRView activity);
    }
}
