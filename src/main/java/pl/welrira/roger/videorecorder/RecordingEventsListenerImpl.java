/*
 * Adapts the dashcam controls' listener onto the VRControlModule given at construction and
 * forwards each call one to one. It also sends the start and stop click events through
 * AnalyticsTracking. eventStartRecording only reports the click; the recorder is started by the
 * separate startRecording call.
 */
package pl.welrira.roger.videorecorder;

import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.videorecorder.modules.VRControlModule;

/**
 * Passes the dashcam controls' requests to the recorder service.
 */
public class RecordingEventsListenerImpl implements VRBaseActivity.RecordingEventsListener {

    public final VRControlModule vrControl;

    public RecordingEventsListenerImpl(VRControlModule vrControl) {
        this.vrControl = vrControl;
    }

    @Override
    public void determineCameraData() {
        vrControl.determineCameraData();
    }

    @Override
    public void eventStartRecording() {
        AnalyticsTracking.getInstance().setPathAndSendEvent("user_interaction", "click", "start", "main_view", "camera");
    }

    @Override
    public void openCamera() {
        vrControl.openCamera();
    }

    @Override
    public void startRecording() {
        vrControl.startRecording();
    }

    @Override
    public void stopRecording() {
        // The stop event is sent before the module is told to stop.
        AnalyticsTracking.getInstance().setPathAndSendEvent("user_interaction", "click", "stop", "main_view", "camera");
        vrControl.stopRecording();
    }

    @Override
    public void lockVideo(boolean lock) {
        // One boolean chooses between the module's separate lock and unlock calls.
        if (lock) {
            vrControl.lockVideo();
        } else {
            vrControl.unlockVideo();
        }
    }
}
