/*
 * Base screen for the dashcam views. Subclasses supply the frame and timer views and implement the
 * abstract hooks. They then call initVR, which starts the recorder service and registers callback
 * under TAG with the shared VRControlModule. Going to the foreground or the background registers
 * or unregisters that callback and moves the preview into or out of the frame; isRecording and
 * mirrorModule decide which path runs. On the GL path the preview goes through a mirror surface
 * requested on the main handler; otherwise the frame is handed to the control module.
 */
package pl.welrira.roger.videorecorder;

import android.app.Activity;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.koin.java.KoinJavaComponent;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsRecordingStateManager;
import pl.welrira.roger.ui.activities.BaseActivity;
import pl.welrira.roger.videorecorder.enums.PreviewState;
import pl.welrira.roger.videorecorder.enums.RecordingModuleState;
import pl.welrira.roger.videorecorder.modules.VRControlModule;
import pl.welrira.roger.videorecorder.modules.mirror.VRMirrorControlModule;

import unnamed.ForegroundTask;
import unnamed.RunnableTask;

/**
 * A screen that hosts the dashcam: it starts the recorder service, receives its callbacks and shows
 * the camera preview in its frame while it is in the foreground.
 */
public abstract class VRBaseActivity extends BaseActivity {

    /**
     * The key for every register and unregister call this screen makes.
     */
    public static final String TAG = "pl.welrira.roger.videorecorder.VRBaseActivity";

    public final Activity self = this;
    /**
     * Taken from VRControlModule.getInstance(), as the service classes do, so they all talk to one
     * module.
     */
    public final VRControlModule vrControl = VRControlModule.getInstance();
    public final ForegroundTask callback = new ForegroundTask(this, 1);
    /**
     * The no-argument Handler takes the looper of the thread that builds the activity, the main
     * thread, so acquireMirrorRunnable runs there.
     */
    public final Handler handler = new Handler();
    public final RunnableTask acquireMirrorRunnable = new RunnableTask(this, 21);
    public final AnalyticsRecordingStateManager analyticsStateManager = KoinJavaComponent.get(AnalyticsRecordingStateManager.class);

    public VRMirrorControlModule mirrorModule;
    public FrameLayout frame;
    public TextView timerView;
    public RecordingModuleState mRecordingState = RecordingModuleState.NOT_RECORDING;
    /**
     * Read by the foreground and background handlers to decide whether the preview moves; no
     * method of this class writes it.
     */
    public boolean isRecording = false;
    /**
     * Set by initVR. Until then the lifecycle methods leave the control module alone, so a screen
     * that never starts the dashcam never registers or unregisters.
     */
    public boolean vrInitialized = false;
    /**
     * Starts true; onGotoBackground clears it and onGotoForeground sets it again.
     */
    public boolean inForeground = true;

    public abstract void onPreviewToggled(boolean isPreview);

    public abstract void onVrRecordingToggled(boolean isRecording);

    public abstract void onVrLockToggled(boolean isLock);

    public abstract void onVRServiceStarted();

    public abstract void onVRServiceStopped();

    public abstract void onErrorReceived(Exception e);

    /**
     * showPreview passes this frame to switchPreview on the non-GL path. An unset frame is passed
     * as null, the same value onGotoBackground uses to take the preview away.
     */
    public void setFrame(FrameLayout frame) {
        this.frame = frame;
    }

    public void setTimer(TextView timerView) {
        this.timerView = timerView;
    }

    /**
     * Starts the recorder service and registers this screen for its callbacks; the registration
     * waits in VRControlModule until the service is bound.
     */
    public void initVR() {
        // Set before the service starts, so onDestroy and the foreground and background handlers
        // act from this point on.
        vrInitialized = true;
        vrControl.startService();
        vrControl.registerCallback(TAG, callback);
    }

    /**
     * Brings the camera preview into the frame: on the GL path through a mirror surface (the
     * preview state MIRRORING lets the callback build it), else by moving the preview surface.
     */
    public void showPreview() {
        // isGLCameraEnabled is read on each call, so a change of mode between calls takes the
        // matching path.
        if (VideoCoreService.isGLCameraEnabled()) {
            // The state is stored before the runnable is posted, so it is already MIRRORING when
            // the runnable runs.
            AppPreferences.getInstance().setPreviewState(PreviewState.MIRRORING);
            // Posted rather than run directly, so the mirror is requested on the main thread after
            // the current call returns.
            handler.post(acquireMirrorRunnable);
        } else {
            vrControl.switchPreview(frame);
        }
    }

    /**
     * A recording that went on in the background shows its preview again.
     */
    @Override
    public void onGotoForeground() {
        // super runs first, then the flag is set and the callback is registered.
        super.onGotoForeground();
        inForeground = true;
        if (vrInitialized) {
            // Registering again restores the callback that onGotoBackground dropped.
            vrControl.registerCallback(TAG, callback);
            // Only a running recording brings its preview back; when nothing records, the frame is
            // left as it is.
            if (isRecording) {
                showPreview();
            }
        }
    }

    /**
     * Recording goes on in the background: the preview leaves the frame and this screen stops
     * listening.
     */
    @Override
    public void onGotoBackground() {
        inForeground = false;
        if (vrInitialized) {
            // A mirror exists only on the GL path. It is paused and dropped here, so the next
            // showPreview starts from a new request. Without a mirror, only a recording on the
            // non-GL path has a preview to take out of the frame.
            if (mirrorModule != null) {
                mirrorModule.pausePreview();
                mirrorModule = null;
            } else if (isRecording && !VideoCoreService.isGLCameraEnabled()) {
                vrControl.switchPreview(null);
            }
            // From here on this screen gets no callbacks until onGotoForeground registers it
            // again.
            vrControl.unregisterCallback(TAG, callback);
        }
        // super runs after the cleanup here, the reverse of the order in onGotoForeground.
        super.onGotoBackground();
    }

    @Override
    public void onDestroy() {
        if (vrInitialized) {
            // Unregisters only if initVR ran, matching the registration it made.
            vrControl.unregisterCallback(TAG, callback);
        }
        super.onDestroy();
    }

    /**
     * What the dashcam's controls ask for: opening the camera (recording starts once it is open),
     * starting, stopping and locking, with the analytics event of each.
     */
    public interface RecordingEventsListener {

        /**
         * Implemented by RecordingEventsListenerImpl, which passes each call on to
         * VRControlModule.
         */
        void determineCameraData();

        void eventStartRecording();

        void openCamera();

        void startRecording();

        void stopRecording();

        void lockVideo(boolean lock);
    }
}
