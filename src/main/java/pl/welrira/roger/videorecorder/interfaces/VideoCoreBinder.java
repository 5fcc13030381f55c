/*
 * Binder that a bound client uses to control the recorder. Each command either forwards to one of
 * the service's modules (camera, recording, display, mirror, file, timer) or sends a CallbackType
 * event through the service. The constructor takes the modules from the service and attaches to
 * each a listener built with this binder and a distinct int. The public fields hold state that the
 * commands share: openCamera sets videoSize before startRecording passes it to setup, isRecording
 * decides what start, stop and switchPreview do, and camera decides how openCamera proceeds. Only
 * sendCrashException posts delayed work on handler.
 */
package pl.welrira.roger.videorecorder.interfaces;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Binder;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.video.VideoSize;
import pl.welrira.roger.videorecorder.MediaRecorderAnalyticsUtil;
import pl.welrira.roger.videorecorder.VRUtils;
import pl.welrira.roger.videorecorder.VideoCoreService;
import pl.welrira.roger.videorecorder.enums.CallbackType;
import pl.welrira.roger.videorecorder.enums.VRState;
import pl.welrira.roger.videorecorder.exceptions.IncorrectResolutionException;
import pl.welrira.roger.videorecorder.exceptions.VRException;
import pl.welrira.roger.videorecorder.exceptions.VRIllegalStateException;
import pl.welrira.roger.videorecorder.modules.VRCallbackModule;
import pl.welrira.roger.videorecorder.modules.VRCameraModule;
import pl.welrira.roger.videorecorder.modules.VRDisplayModule;
import pl.welrira.roger.videorecorder.modules.VRMirrorModule;
import pl.welrira.roger.videorecorder.modules.VRRecordingModule;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;
import pl.welrira.rysiek.R;

import unnamed.DispatchRunnable;
import unnamed.VideoCoreBinderListener;
import unnamed.VideoCoreBinderRunnable;

/**
 * Binder udostępniający polecenia sterujące rejestratorem video.
 *
 */
public class VideoCoreBinder extends Binder implements ControlModuleInterface {

    private static final String CLASS_TAG = "pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder";
    public static final int DEFAULT_FLAG = 0;

    /**
     * startRecording does the full start only when this is false, while stopRecording and
     * switchPreview act only when it is true.
     */
    public boolean isRecording = false;
    /**
     * Set by switchPreview when it stops an active recording, to mark that recording should resume
     * after the preview moves.
     */
    public boolean restartRecordingAfterSwitch = false;
    /**
     * openCamera checks this for null to choose between preparing a preview surface and only
     * sending ON_OPEN_CAMERA.
     */
    public Camera camera;
    public Camera.CameraInfo cameraInfo;
    public SurfaceHolder surfaceHolder;
    public SurfaceTexture surfaceTexture;
    /**
     * Set by openCamera and passed to recordingModule.setup, so startRecording before any
     * openCamera gives setup a null size.
     */
    public VideoSize videoSize;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so posted runnables run
     * on that thread.
     */
    public final Handler handler = new Handler();
    public final VideoCoreBinderRunnable initRecordingRunnable = new VideoCoreBinderRunnable(this, 0);
    /**
     * sendCrashException posts crashRecoveryRunnable and clearRunCallsAfterException removes it,
     * which works only because both use this same instance.
     */
    public final VideoCoreBinderRunnable crashRecoveryRunnable = new VideoCoreBinderRunnable(this, 1);
    public final VideoCoreService service;
    public final VRDisplayModule displayModule;
    public final VRCameraModule cameraModule;
    /**
     * Not final and stays null unless GL camera mode is on at construction; openCamera uses it
     * only under the same check.
     */
    public VRMirrorModule mirrorModule;
    public final VRRecordingModule recordingModule;

    public VideoCoreBinder(VideoCoreService service) {
        // One listener per module, told apart by the int passed with this binder.
        VideoCoreBinderListener displayModuleListener = new VideoCoreBinderListener(this, 0);
        VideoCoreBinderListener cameraModuleListener = new VideoCoreBinderListener(this, 1);
        VideoCoreBinderListener mirrorModuleListener = new VideoCoreBinderListener(this, 2);
        VideoCoreBinderListener recordingModuleListener = new VideoCoreBinderListener(this, 3);

        this.service = service;

        this.displayModule = service.getDisplayModule();
        this.displayModule.registerListener(displayModuleListener);

        this.cameraModule = service.getCameraModule();
        this.cameraModule.registerListener(cameraModuleListener);

        this.recordingModule = service.getRecordingModule();
        this.recordingModule.registerListener(recordingModuleListener);

        // The mirror module is wired only in GL camera mode, and through setListener instead of
        // registerListener.
        if (VideoCoreService.isGLCameraEnabled()) {
            this.mirrorModule = service.getMirrorModule();
            this.mirrorModule.setListener(mirrorModuleListener);
        }
    }

    @Override
    public void acquireMirrorSurface() {
        L.i(CLASS_TAG, "acquireMirrorSurface");
        service.sendCallback(CallbackType.ON_MIRROR_SURFACE_ACQUIRED);
    }

    @Override
    public void clearCallbackListeners() {
        service.clearCallbackListeners();
    }

    @Override
    public void clearRunCallsAfterException() {
        // Only pending posts of crashRecoveryRunnable are cancelled; the DispatchRunnable from
        // sendCrashException is a new object each time, so it stays queued.
        handler.removeCallbacks(crashRecoveryRunnable);
    }

    @Override
    public void determineCameraData() {
        cameraModule.determinateCameraAvailability();
    }

    @Override
    public void handleFatalException() {
        // Stops recording before releasing the camera, then stores CAMERA_CLOSED and the failsafe
        // flag in preferences. Unlike stopRecording, it skips the isRecording check and does not
        // catch VRIllegalStateException.
        recordingModule.stopRecording();
        cameraModule.releaseCamera();
        AppPreferences.getInstance().setVRState(VRState.CAMERA_CLOSED);
        AppPreferences.getInstance().setCameraDisabledFailsafe(true);
    }

    @Override
    public void lockVideo() {
        L.i(CLASS_TAG, "lockVideo");
        service.getFileModule().lockCurrentlyRecordedFile();
        service.sendCallback(CallbackType.ON_LOCK_VIDEO);
    }

    @Override
    public void openCamera() {
        L.i(CLASS_TAG, "openCamera");

        // When preferences report no usable camera, the unsupported-resolution error is sent and
        // nothing else happens.
        if (!AppPreferences.getInstance().cameraAvailable()) {
            String errorMessage = service.getString(R.string.error_cant_record_video_required_resolution_not_supported);
            service.setAndSendError(new VRException(errorMessage));
            return;
        }

        String videoResolutionString = AppPreferences.getInstance().getVideoResolution();
        // With no saved resolution, the low default is turned into the same string form, so
        // videoSize is always parsed from a string.
        if (videoResolutionString == null) {
            videoResolutionString = VideoSize.makeString(AppPreferences.DEFAULT_VIDEO_RESOLUTION_LOW);
        }
        videoSize = VideoSize.fromString(videoResolutionString);

        // With no camera yet, GL mode only prepares the mirror surface and sends no ON_OPEN_CAMERA
        // here, while non-GL mode creates the floating preview and announces at once. With a
        // camera already held, only the callback is sent.
        if (camera == null) {
            if (VideoCoreService.isGLCameraEnabled()) {
                mirrorModule.prepareSurface();
            } else {
                displayModule.createFloatingPreview();
                service.sendCallback(CallbackType.ON_OPEN_CAMERA);
            }
        } else {
            service.sendCallback(CallbackType.ON_OPEN_CAMERA);
        }
    }

    @Override
    public void registerCallback(String tag, VRCallbackModule callbackModule) {
        L.i(CLASS_TAG, "registerCallback");
        service.registerCallbackListener(tag, callbackModule);
    }

    @Override
    public void releaseCamera() {
        L.i(CLASS_TAG, "releaseCamera");
        cameraModule.releaseCamera();
    }

    @Override
    public void resetTimer() {
        service.getTimerModule().resetTimer();
    }

    @Override
    public void sendCrashException(Exception exception, String exceptionMessageAddition) {
        L.i(CLASS_TAG, "sendCrashException");
        // A resolution error is handled at once: the camera is released, flags are reset and the
        // error is sent. A non-null addition is joined with a comma, so message X and addition Y
        // give a plain Exception with "X,Y", no longer an IncorrectResolutionException.
        if (exception instanceof IncorrectResolutionException) {
            cameraModule.releaseCamera();
            VideoCoreService.resetAllFlags();
            if (exceptionMessageAddition != null) {
                service.setAndSendError(new Exception(exception.getMessage() + "," + exceptionMessageAddition));
            } else {
                service.setAndSendError(exception);
            }
        } else {
            // Other exceptions are deferred: a DispatchRunnable tagged 13 after 200 ms, then
            // crashRecoveryRunnable after 900 ms, so dispatch runs about 700 ms before recovery.
            handler.postDelayed(new DispatchRunnable(this, exceptionMessageAddition, exception, 13), 200);
            handler.postDelayed(crashRecoveryRunnable, 900);
        }
    }

    @Override
    public void setMediaRecorderAnalyticsUtil(MediaRecorderAnalyticsUtil mediaRecorderAnalyticsUtil) {
        service.setMediaRecorderAnalyticsUtil(mediaRecorderAnalyticsUtil);
    }

    @Override
    public void startRecording() {
        L.i(CLASS_TAG, "startRecording");

        if (!isRecording) {
            boolean recordingAvailable;

            try {
                // A VRException from the limits check is sent as an error and ends the start; a
                // false result ends it without sending anything here.
                recordingAvailable = VRUtils.checkLimitsForRecording(service, VideoFileUtils.getInstance());
            } catch (VRException e) {
                service.setAndSendError(e);
                return;
            }

            // Kończy funkcję gdy nie jest spełniony warunek dostępnego miejsca potrzebnego do nagrywania.
            if (!recordingAvailable) {
                return;
            }

            boolean recordSound = AppPreferences.getInstance().isVideoRecordingSoundOn();
            // The sound flag comes from preferences and videoSize from the last openCamera.
            recordingModule.setup(recordSound, videoSize, 300000);

            try {
                // VRIllegalStateException is unchecked, so catching it turns a wrong module state
                // into a sent error instead of an uncaught throw.
                recordingModule.startRecording();
            } catch (VRIllegalStateException e) {
                service.setAndSendError(e);
            }

        } else {
            // Already recording: nothing restarts, and only the RECORDING state is stored.
            AppPreferences.getInstance().setVRState(VRState.RECORDING);
        }
    }

    @Override
    public void startTimer() {
        service.getTimerModule().startTimer();
    }

    @Override
    public void stopRecording() {
        L.i(CLASS_TAG, "stopRecording");
        // Does nothing unless isRecording is set, and module state errors are sent instead of
        // thrown.
        if (isRecording) {
            try {
                recordingModule.stopRecording();
            } catch (VRIllegalStateException e) {
                service.setAndSendError(e);
            }
        }
    }

    @Override
    public void stopTimer() {
        service.getTimerModule().stopTimer();
    }

    @Override
    public void switchPreview(FrameLayout frameLayout) {
        L.i(CLASS_TAG, "switchPreview");
        // An active recording is stopped and flagged for restart; the module call here is not
        // wrapped, so a VRIllegalStateException propagates, unlike in stopRecording.
        if (isRecording) {
            restartRecordingAfterSwitch = true;
            service.getRecordingModule().stopRecording();
        }
        service.getDisplayModule().switchPreviewTo(frameLayout);
        // ON_SWITCH_PREVIEW is sent only after the display module has moved the preview.
        service.sendCallback(CallbackType.ON_SWITCH_PREVIEW);
    }

    @Override
    public void unlockVideo() {
        L.i(CLASS_TAG, "unlockVideo");
        // Unlocks the file being recorded, then sends ON_UNLOCK_VIDEO.
        service.getFileModule().unlockCurrentlyRecordedFile();
        service.sendCallback(CallbackType.ON_UNLOCK_VIDEO);
    }

    @Override
    public void unregisterCallback(String tag, VRCallbackModule callbackModule) {
        L.i(CLASS_TAG, "unregisterCallback");
        // Only the tag reaches the service; the callbackModule argument is not used.
        service.unregisterCallbackListener(tag);
    }
}
