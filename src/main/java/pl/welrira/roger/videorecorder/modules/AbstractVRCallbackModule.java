/*
 * Implements every VRCallbackModule method with an empty body, so a listener can extend it and
 * override only the events it handles. Events it does not override are ignored. When the interface
 * gains a method, an empty body added here keeps every subclass compiling.
 */
package pl.welrira.roger.videorecorder.modules;

import android.graphics.SurfaceTexture;

import pl.welrira.roger.videorecorder.enums.CameraState;
import pl.welrira.roger.videorecorder.enums.FileModuleState;
import pl.welrira.roger.videorecorder.enums.PreviewState;
import pl.welrira.roger.videorecorder.enums.RecordingModuleState;

/**
 * A callback module that ignores every event; subclasses override the ones they need.
 */
public abstract class AbstractVRCallbackModule implements VRCallbackModule {

    /**
     * Registration is ignored too, so a subclass that needs the initial states must override this
     * method as well.
     */
    @Override
    public void onRegisterCallback(RecordingModuleState recordingState, CameraState cameraState, FileModuleState fileState) {
    }

    @Override
    public void onOpenCamera() {
    }

    @Override
    public void onReleaseCamera() {
    }

    @Override
    public void onStartRecording() {
    }

    @Override
    public void onStopRecording() {
    }

    @Override
    public void onLockVideo() {
    }

    @Override
    public void onUnlockVideo() {
    }

    @Override
    public void onServiceStarted() {
    }

    @Override
    public void onServiceStopped() {
    }

    @Override
    public void onSwitchPreview(PreviewState previewState) {
    }

    @Override
    public void onMirrorSurfaceAcquired(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onTimerTick(int videoDuration) {
    }

    @Override
    public void onError(Exception exception) {
    }

    @Override
    public void sendMessageToConsole(String message) {
    }
}
