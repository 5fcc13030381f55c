/*
 * Base class for services that drive the dashcam through the shared VRControlModule. Each start
 * reads the optional EXTRA_COMMAND into command, then registers callback under the concrete
 * class's name; onDestroy unregisters under the same name. The recording and camera methods
 * forward straight to the module. The on... hooks are empty for subclasses to override.
 */
package pl.welrira.roger.videorecorder;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.welrira.roger.videorecorder.enums.RecordingModuleState;
import pl.welrira.roger.videorecorder.modules.VRControlModule;

import unnamed.VRServiceCallbackModule;

/**
 * A service that hosts the dashcam while the app is off the screen (the floating icon, the floating warnings): from
 * its start on it receives the recorder's callbacks, and its views drive the recorder through VRServiceInterface.
 */
public abstract class VRBaseService extends Service {
    public static final String TAG = "pl.welrira.roger.videorecorder.VRBaseService";
    /** The intent extra that tells what started the service; the screens that go to the background send 0. */
    public static final String EXTRA_COMMAND = "EXTRA_COMMAND";

    /**
     * getClass() names the logger after the concrete subclass.
     */
    public final Logger logger = LoggerFactory.getLogger(getClass());
    public final VRControlModule vrControl = VRControlModule.getInstance();
    /**
     * Bound to the main looper explicitly, so anything posted runs on the main thread whichever
     * thread builds the service.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final VRServiceCallbackModule callback = new VRServiceCallbackModule(this);
    /**
     * Returned by getRecordingState; the base class only gives it its starting value.
     */
    public RecordingModuleState recordingState = RecordingModuleState.NOT_RECORDING;
    /** The EXTRA_COMMAND of the last start, -1 without one. */
    public int command = -1;

    /**
     * The empty hooks let a subclass override only the events it shows.
     */
    public void onVrServiceStarted() {
    }

    public void onRecordingToggled(boolean recording) {
    }

    public void onLockToggled(boolean lock) {
    }

    public void onErrorReceived(Exception error) {
    }

    public RecordingModuleState getRecordingState() {
        return recordingState;
    }

    public void startRecording() {
        vrControl.startRecording();
    }

    public void stopRecording() {
        vrControl.stopRecording();
    }

    public void lockVideo() {
        vrControl.lockVideo();
    }

    public void unlockVideo() {
        vrControl.unlockVideo();
    }

    public void releaseCamera() {
        vrControl.releaseCamera();
    }

    /**
     * Registers for the recorder's callbacks after reading the command, which the registration callback reads.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Without the extra, the current command is kept as the default, so a later start
            // without it keeps the previous value. A null intent also leaves command unchanged.
            command = intent.getIntExtra(EXTRA_COMMAND, command);
        }
        // Registers on every start under the class name, so a repeated start registers the same
        // callback under the same name again.
        vrControl.registerCallback(getClass().getName(), callback);
        // START_STICKY has the system recreate the service after it is killed, and the restart may
        // come with a null intent, which the check above handles.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Uses the same key as the registration, so the module drops this service's callback.
        vrControl.unregisterCallback(getClass().getName(), callback);
        super.onDestroy();
    }

    /**
     * What the background views ask of the recorder.
     */
    public interface VRServiceInterface {
        void vrCloseCamera();

        void vrLockVideo();

        void vrOpenCamera();

        void vrStartRecording();

        void vrStopRecording();

        void vrUnlockVideo();
    }
}
