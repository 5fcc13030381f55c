/*
 * Forwards callbacks from the recorder's display, camera, mirror and recording modules into one
 * shared VideoCoreBinder. It writes the binder's camera, cameraInfo, surfaceHolder,
 * surfaceTexture, isRecording and restartRecordingAfterSwitch fields. The surface callbacks drive
 * the camera: a new surface or texture opens a released camera, onOpenCamera stores it and starts
 * the preview and recorder, and onReleaseCamera clears it again. Recording callbacks set
 * isRecording and pass callbacks on to the service. Error callbacks become exceptions sent through
 * the service or the binder.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.io.IOException;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.videorecorder.VideoCoreService;
import pl.welrira.roger.videorecorder.enums.CallbackType;
import pl.welrira.roger.videorecorder.enums.CameraState;
import pl.welrira.roger.videorecorder.enums.PreviewState;
import pl.welrira.roger.videorecorder.enums.RecordingErrorType;
import pl.welrira.roger.videorecorder.enums.RecordingModuleState;
import pl.welrira.roger.videorecorder.exceptions.CameraUnavailable;
import pl.welrira.roger.videorecorder.exceptions.IncorrectResolutionException;
import pl.welrira.roger.videorecorder.exceptions.VRException;
import pl.welrira.roger.videorecorder.interfaces.VRCameraModuleListener;
import pl.welrira.roger.videorecorder.interfaces.VRRecordingModuleListener;
import pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder;
import pl.welrira.roger.videorecorder.modules.VRDisplayModule.VRDisplayModuleListener;
import pl.welrira.roger.videorecorder.modules.VRMirrorModule.VRMirrorModuleListener;
import pl.welrira.rysiek.R;

/**
 * One adapter serves four listener interfaces, and mode picks the behaviour of shared methods. The
 * mode must match the module the adapter is registered with, or the enum casts in
 * onModuleStateChangeListener throw ClassCastException.
 */
public final class VideoCoreBinderListener implements VRDisplayModuleListener, VRCameraModuleListener, VRMirrorModuleListener, VRRecordingModuleListener {

    /**
     * Holds the state that every callback reads and writes.
     */
    public final VideoCoreBinder binder;
    /**
     * Read only by determineCameraData and onModuleStateChangeListener. 0 and 1 have their own
     * branches; any other value takes the default one.
     */
    public final int mode;

    public VideoCoreBinderListener(VideoCoreBinder videoCoreBinder, int mode) {
        this.mode = mode;
        this.binder = videoCoreBinder;
    }

    public final void determineCameraData() {
        switch (this.mode) {
            // Mode 1 asks the camera module directly; every other mode goes through the binder.
            case 1:
                this.binder.cameraModule.determinateCameraAvailability();
                return;
            default:
                this.binder.determineCameraData();
                return;
        }
    }

    public final void onCameraDisconnected() {
        this.binder.recordingModule.stopRecording();
        // The toast takes the service as its Context and uses the long duration.
        Toast.makeText(this.binder.service, R.string.camera_disconnected, Toast.LENGTH_LONG).show();
    }

    public final void onCameraFailedToOpen() {
        // Cancels the pending stop-and-release runnable and clears the was-recording preference
        // before sending the error. onCameraNotExist does the same, with a different message.
        this.binder.handler.removeCallbacks(this.binder.crashRecoveryRunnable);
        AppPreferences.getInstance().setVrCameraWasRecording(false);
        this.binder.service.setAndSendError(new CameraUnavailable(this.binder.service.getResources().getString(R.string.error_cant_open_camera)));
    }

    public final void onCameraNotExist() {
        this.binder.handler.removeCallbacks(this.binder.crashRecoveryRunnable);
        AppPreferences.getInstance().setVrCameraWasRecording(false);
        this.binder.service.setAndSendError(new CameraUnavailable(this.binder.service.getResources().getString(R.string.error_no_camera_in_device)));
    }

    /**
     * RESOLUTION_ERROR becomes an IncorrectResolutionException, CAMERA_IN_USE and all other types
     * become a plain VRException. Every case goes out through sendCrashException.
     */
    public final void onMediaRecorderError(RecordingErrorType recordingErrorType) {
        VRException exception;
        if (recordingErrorType == RecordingErrorType.RESOLUTION_ERROR) {
            // Both types are compared by identity, as enum constants are; a null type falls
            // through to the general error.
            exception = new IncorrectResolutionException(this.binder.service.getResources().getString(R.string.error_cant_record_video));
        } else if (recordingErrorType == RecordingErrorType.CAMERA_IN_USE) {
            exception = new VRException(this.binder.service.getResources().getString(R.string.error_cant_open_camera));
        } else {
            // The empty string fills the format argument of error_camera_general.
            exception = new VRException(this.binder.service.getResources().getString(R.string.error_camera_general, ""));
        }
        // All three cases end in this one send, with null as the second argument.
        this.binder.sendCrashException(exception, null);
    }

    public final void onModuleStateChangeListener(Enum oldState, Enum newState) {
        switch (this.mode) {
            // Mode 0 expects PreviewState values, mode 1 CameraState, and any other mode
            // RecordingModuleState.
            case 0:
                // Both states must be non-null, since name() is called on each.
                this.binder.service.sendMessageToConsole(String.format("DisplayModule: %s -> %s", new Object[]{((PreviewState) oldState).name(), ((PreviewState) newState).name()}));
                return;
            case 1:
                // For example, a CameraState change from RELEASED to OPENED logs CameraModule:
                // RELEASED -> OPENED.
                this.binder.service.sendMessageToConsole(String.format("CameraModule: %s -> %s", new Object[]{((CameraState) oldState).name(), ((CameraState) newState).name()}));
                return;
            default:
                this.binder.service.sendMessageToConsole(String.format("RecordingModule: %s -> %s", new Object[]{((RecordingModuleState) oldState).name(), ((RecordingModuleState) newState).name()}));
                return;
        }
    }

    public final void onOpenCamera(Camera camera, Camera.CameraInfo cameraInfo) {
        VideoCoreBinder videoCoreBinder = this.binder;
        L.i("pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder", "onOpenCamera()");
        // The camera and its info are stored first, because every later step, here and in other
        // callbacks, reads them back from the binder.
        videoCoreBinder.camera = camera;
        videoCoreBinder.cameraInfo = cameraInfo;
        // On the GL path the camera previews into the surface texture stored by onSurfaceCreated,
        // which must be set first. The recorder is initialised without a surface.
        if (VideoCoreService.isGLCameraEnabled()) {
            try {
                videoCoreBinder.camera.setPreviewTexture(videoCoreBinder.surfaceTexture);
                // The preview starts through the service's mirror module rather than the binder's
                // displayModule, and the callback goes out before the recorder is set up.
                videoCoreBinder.service.getDisplayMirrorModule().startPreview(videoCoreBinder.camera, videoCoreBinder.videoSize);
                videoCoreBinder.service.sendCallback(CallbackType.ON_OPEN_CAMERA);
                videoCoreBinder.recordingModule.initRecorder(videoCoreBinder.camera, videoCoreBinder.cameraInfo);
                return;
            } catch (IOException unused) {
                L.e("pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder", "IOException on surface texture with camera preview");
                return;
            }
        }
        // A direct preview needs both a live surface holder and a display module that has left
        // IDLE. Otherwise a floating preview is created instead.
        if (videoCoreBinder.surfaceHolder != null && videoCoreBinder.displayModule.getState() != PreviewState.IDLE) {
            // camera and cameraInfo here are the arguments, the same objects just stored in the
            // binder.
            videoCoreBinder.displayModule.startPreview(camera, cameraInfo, videoCoreBinder.videoSize);
        } else {
            // Reached either with no holder or with the display module still IDLE.
            videoCoreBinder.displayModule.createFloatingPreview();
        }
        // Without a surface holder the recorder is not set up here; onPreviewCreated does it once
        // a surface arrives while the camera is OPENED.
        if (videoCoreBinder.surfaceHolder != null) {
            videoCoreBinder.recordingModule.initRecorder(videoCoreBinder.camera, videoCoreBinder.cameraInfo, videoCoreBinder.surfaceHolder.getSurface());
        }
    }

    public final void onPreviewChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // The surface's new format and size are ignored; the restart uses the binder's videoSize.
        VideoCoreBinder videoCoreBinder = this.binder;
        L.i("pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder", "onPreviewChanged()");
        // The preview restarts only when a camera is open and no recording is running.
        if (!(videoCoreBinder.camera == null || videoCoreBinder.cameraInfo == null || videoCoreBinder.isRecording)) {
            videoCoreBinder.displayModule.startPreview(videoCoreBinder.camera, videoCoreBinder.cameraInfo, videoCoreBinder.videoSize);
        }
        // The restart request is consumed once: the init runnable is posted and the flag is
        // cleared here.
        if (videoCoreBinder.restartRecordingAfterSwitch) {
            videoCoreBinder.handler.post(videoCoreBinder.initRecordingRunnable);
            // Once cleared, a later onStopRecording no longer reposts the runnable.
            videoCoreBinder.restartRecordingAfterSwitch = false;
        }
    }

    public final void onPreviewCreated(SurfaceHolder surfaceHolder) {
        VideoCoreBinder videoCoreBinder = this.binder;
        L.i("pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder", "onPreviewCreated()");
        // The holder is stored before the camera branch, because onOpenCamera and the OPENED
        // branch both read it from the binder.
        videoCoreBinder.surfaceHolder = surfaceHolder;
        // A released camera is opened, and onOpenCamera then initialises the recorder. An already
        // opened camera only needs the recorder rebound to the new surface.
        if (videoCoreBinder.cameraModule.getState() == CameraState.RELEASED) {
            videoCoreBinder.cameraModule.openCamera();
        } else if (videoCoreBinder.cameraModule.getState() == CameraState.OPENED) {
            // Any other camera state changes nothing beyond the stored holder.
            videoCoreBinder.recordingModule.initRecorder(videoCoreBinder.camera, videoCoreBinder.cameraInfo, videoCoreBinder.surfaceHolder.getSurface());
        }
    }

    public final void onPreviewDestroy(SurfaceHolder surfaceHolder) {
        L.i("pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder", "onPreviewDestroyed()");
        // With the holder cleared, the non-GL path of onOpenCamera falls back to a floating
        // preview and skips the recorder until a new surface arrives.
        this.binder.surfaceHolder = null;
    }

    public final void onReleaseCamera() {
        VideoCoreBinder videoCoreBinder = this.binder;
        L.i("pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder", "onReleaseCamera()");
        // The camera fields are cleared before ON_RELEASE_CAMERA is sent.
        videoCoreBinder.displayModule.destroyFloatingPreview();
        // With camera null, onPreviewChanged skips its preview restart until onOpenCamera runs
        // again.
        videoCoreBinder.camera = null;
        videoCoreBinder.cameraInfo = null;
        videoCoreBinder.service.sendCallback(CallbackType.ON_RELEASE_CAMERA);
    }

    public final void onSaveRecord() {
        // Only the analytics event is sent; no binder state changes.
        this.binder.service.sendRecordSavedAnalyticsEvent();
    }

    public final void onStartRecording(boolean byUser) {
        VideoCoreBinder videoCoreBinder = this.binder;
        // isRecording is set even when byUser is false; only the callback depends on byUser.
        videoCoreBinder.isRecording = true;
        // A recording not started by the user still counts as recording for onPreviewChanged,
        // which then skips restarting the preview.
        if (byUser) {
            videoCoreBinder.service.sendCallback(CallbackType.ON_START_RECORDING);
        }
    }

    public final void onStopRecording(boolean byUser) {
        VideoCoreBinder videoCoreBinder = this.binder;
        // isRecording is cleared and ON_UNLOCK_VIDEO sent on every stop, before the switch check.
        videoCoreBinder.isRecording = false;
        videoCoreBinder.service.sendCallback(CallbackType.ON_UNLOCK_VIDEO);
        // A pending switch reposts the init runnable and skips ON_STOP_RECORDING. The flag stays
        // set until onPreviewChanged clears it.
        if (videoCoreBinder.restartRecordingAfterSwitch) {
            // Posting rather than calling it directly lets initRecordingRunnable run after this
            // callback returns, on the handler's thread.
            videoCoreBinder.handler.post(videoCoreBinder.initRecordingRunnable);
            return;
        }
        // A stop not made by the user sends no ON_STOP_RECORDING.
        if (byUser) {
            videoCoreBinder.service.sendCallback(CallbackType.ON_STOP_RECORDING);
        }
    }

    public final void onSurfaceCreated(SurfaceTexture surfaceTexture) {
        VideoCoreBinder videoCoreBinder = this.binder;
        L.d("pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder", "onSurfaceCreated [mCameraModule.getState(): %s]", videoCoreBinder.cameraModule.getState());
        videoCoreBinder.surfaceTexture = surfaceTexture;
        // The surface texture is stored before the camera opens, so onOpenCamera can bind the
        // preview to it.
        if (videoCoreBinder.cameraModule.getState() == CameraState.RELEASED) {
            // Any other state leaves the camera alone; the stored texture is used the next time
            // onOpenCamera runs.
            videoCoreBinder.cameraModule.openCamera();
        }
    }
}
