/*
 * Manual test screen in which each button calls one VRControlModule method directly. The service,
 * the callback registration, the camera and the recording can therefore be driven in any order.
 * The GL-mode checkbox starts from VideoCoreService.isGLCameraEnabled(). callback is registered
 * under TAG only when its button is pressed, and the events it receives are shown in the console
 * through appendLog. The last button opens VRTestActivity3.
 */
package pl.welrira.roger.videorecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import pl.welrira.roger.videorecorder.modules.VRControlModule;
import pl.welrira.roger.videorecorder.modules.mirror.VRMirrorControlModule;
import pl.welrira.rysiek.R;

import unnamed.CheckedChangeHandler;
import unnamed.ForegroundTask;

/**
 * Test screen that drives the recorder service button by button and logs every callback it gets
 * in a console.
 */
public class VRTestActivity extends Activity implements View.OnClickListener {

    /**
     * The key for this screen's register and unregister calls; it differs from VRBaseActivity.TAG.
     */
    public static final String TAG = "VRTestActivity";

    public final VRTestActivity self = this;
    public final VRControlModule vrControl = VRControlModule.getInstance();
    public final ForegroundTask callback = new ForegroundTask(this, 2);
    public VRMirrorControlModule mirrorModule;
    public FrameLayout frame;
    public TextView timer;
    public TextView console;
    public ScrollView scrollView;

    /**
     * Callbacks may come from other threads, so the line is added on the UI thread.
     */
    public static void appendLog(final VRTestActivity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.console.append(message + "\n");
                // Scrolling to the bottom after each append keeps the newest line in view.
                activity.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_test);

        frame = findViewById(R.id.VRTestFrame);
        timer = findViewById(R.id.VRTestTimer);
        console = findViewById(R.id.VRTestCallbackConsole);
        scrollView = findViewById(R.id.VRTestScrollView);

        CheckBox glMode = findViewById(R.id.VRTestGLMode);
        // The checkbox shows the mode in effect when the screen opens; changes go to the
        // CheckedChangeHandler.
        glMode.setChecked(VideoCoreService.isGLCameraEnabled());
        glMode.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));

        // All the buttons share onClick, which tells them apart by view id.
        int[] buttons = {R.id.VRTestStartService, R.id.VRTestStopService, R.id.VRTestRegisterListener, R.id.VRTestUnregisterListener,
                R.id.VRTestOpenCamera, R.id.VRTestReleaseCamera, R.id.VRStartRecording, R.id.VRStopRecording, R.id.VRTestNextActivity};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // One branch runs per click, and an id not listed does nothing.
        int id = v.getId();
        if (id == R.id.VRTestStartService) {
            vrControl.startService();
        } else if (id == R.id.VRTestStopService) {
            vrControl.stopService();
        } else if (id == R.id.VRTestRegisterListener) {
            // Until this button is pressed, the console receives no callbacks.
            vrControl.registerCallback(TAG, callback);
        } else if (id == R.id.VRTestUnregisterListener) {
            vrControl.unregisterCallback(TAG, callback);
        } else if (id == R.id.VRTestOpenCamera) {
            // No state is checked here, so, for example, a startRecording before openCamera goes
            // to the module as it is.
            vrControl.openCamera();
        } else if (id == R.id.VRTestReleaseCamera) {
            vrControl.releaseCamera();
        } else if (id == R.id.VRStartRecording) {
            vrControl.startRecording();
        } else if (id == R.id.VRStopRecording) {
            vrControl.stopRecording();
        } else if (id == R.id.VRTestNextActivity) {
            // This screen stays underneath with its callback still registered, since only
            // onDestroy unregisters it.
            startActivity(new Intent(this, VRTestActivity3.class));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters whether or not the register button was ever pressed.
        vrControl.unregisterCallback(TAG, callback);
        super.onDestroy();
    }
}
