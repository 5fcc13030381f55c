/*
 * Command set for driving the video recorder: opening and releasing the camera, starting and
 * stopping recording, locking files, controlling the timer, switching the preview and registering
 * callbacks. VideoCoreBinder implements it by forwarding each command to the service or to one of
 * its modules.
 */
package pl.welrira.roger.videorecorder.interfaces;

import android.widget.FrameLayout;

import pl.welrira.roger.videorecorder.MediaRecorderAnalyticsUtil;
import pl.welrira.roger.videorecorder.modules.VRCallbackModule;

public interface ControlModuleInterface {
    void acquireMirrorSurface();

    void clearCallbackListeners();

    void clearRunCallsAfterException();

    void determineCameraData();

    void handleFatalException();

    void lockVideo();

    void openCamera();

    /**
     * Listeners are keyed by a tag, and the binder unregisters them by that tag alone.
     */
    public void registerCallback(String tag, VRCallbackModule callbackModule);

    public void releaseCamera();

    void resetTimer();

    void sendCrashException(Exception exception, String exceptionMessageAddition);

    public void setMediaRecorderAnalyticsUtil(MediaRecorderAnalyticsUtil mediaRecorderAnalyticsUtil);

    public void startRecording();

    void startTimer();

    public void stopRecording();

    public void stopTimer();

    public void switchPreview(FrameLayout frameLayout);

    void unlockVideo();

    public void unregisterCallback(String tag, VRCallbackModule callbackModule);

}
