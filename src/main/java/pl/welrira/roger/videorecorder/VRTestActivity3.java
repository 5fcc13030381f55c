/*
 * Hosts a VRView as the test screen. It inflates the layout, hands the view's preview frame to the
 * base activity before the base onCreate runs, and then starts the recorder with initVR. Preview,
 * recording and lock toggles are passed to the matching VRView button-image methods, while service
 * start, service stop and error events are ignored.
 */
package pl.welrira.roger.videorecorder;

import android.os.Bundle;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.rysiek.R;

public class VRTestActivity3 extends VRBaseActivity {

    public VRView vrView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        L.i(VRTestActivity3.TAG, "onCreate");
        setContentView(R.layout.activity_vr_test2);

        this.vrView = findViewById(R.id.TestVrView);
        this.vrView.setRecordingEventsListener(null);
        this.setFrame(this.vrView.getFrame());

        super.onCreate(savedInstanceState);

        this.initVR();
    }

    @Override
    public void onPreviewToggled(boolean isPreview) {
        this.vrView.togglePreviewButtonImage(isPreview);
    }

    @Override
    public void onVrRecordingToggled(boolean isRecording) {
        this.vrView.toggleRecordingButtonImage(isRecording);
    }

    @Override
    public void onVrLockToggled(boolean isLock) {
        this.vrView.toggleLockButtonImage(isLock);
    }

    @Override
    public void onVRServiceStarted() {

    }

    @Override
    public void onVRServiceStopped() {

    }

    @Override
    public void onErrorReceived(Exception e) {

    }
}
