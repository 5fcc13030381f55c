/*
 * Callback contract between the recorder service and its listeners. Many events share their names
 * with VRControlModule calls, such as openCamera, startRecording and lockVideo. The rest cover the
 * service's start and stop, preview changes, the mirror surface, the timer, errors and console
 * lines. AbstractVRCallbackModule supplies empty bodies for all of them.
 */
package pl.welrira.roger.videorecorder.modules;

import android.graphics.SurfaceTexture;

import pl.welrira.roger.videorecorder.enums.CameraState;
import pl.welrira.roger.videorecorder.enums.FileModuleState;
import pl.welrira.roger.videorecorder.enums.PreviewState;
import pl.welrira.roger.videorecorder.enums.RecordingModuleState;

/**
 * Listener registered under a name with {@link pl.welrira.roger.videorecorder.VideoCoreService}; it
 * receives the events of the service's modules.
 */
public interface VRCallbackModule {

    /**
     * Called once at registration with the modules' current states.
     */
    void onRegisterCallback(RecordingModuleState recordingState, CameraState cameraState, FileModuleState fileState);

    void onOpenCamera();

    void onReleaseCamera();

    void onStartRecording();

    void onStopRecording();

    void onLockVideo();

    void onUnlockVideo();

    void onServiceStarted();

    void onServiceStopped();

    /**
     * Carries the new PreviewState, one of the states that showPreview also stores in
     * AppPreferences.
     */
    void onSwitchPreview(PreviewState previewState);

    void onMirrorSurfaceAcquired(SurfaceTexture surfaceTexture);

    void onTimerTick(int videoDuration);

    void onError(Exception exception);

    void sendMessageToConsole(String message);
}
