/*
 * A bound and started Android service that owns the recorder modules: camera, recording, file,
 * display, timer and, when the GL camera preference is on, the two mirror modules. Modules are
 * built in onCreate and torn down in onDestroy, where an active recording is first stopped and its
 * camera released. Listeners register under a string key and get the current module states at
 * once. Module events then arrive through sendCallback, which also updates the shared VR state in
 * AppPreferences. Start commands without the secret extra stop the service.
 */
package pl.welrira.roger.videorecorder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;

import org.koin.java.KoinJavaComponent;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsRecordingStateManager;
import pl.welrira.roger.videorecorder.enums.CallbackType;
import pl.welrira.roger.videorecorder.enums.FileModuleState;
import pl.welrira.roger.videorecorder.enums.PreviewState;
import pl.welrira.roger.videorecorder.enums.RecordingModuleState;
import pl.welrira.roger.videorecorder.enums.VRState;
import pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder;
import pl.welrira.roger.videorecorder.modules.TimerModule;
import pl.welrira.roger.videorecorder.modules.VRCallbackModule;
import pl.welrira.roger.videorecorder.modules.VRCameraModule;
import pl.welrira.roger.videorecorder.modules.VRDisplayMirrorModule;
import pl.welrira.roger.videorecorder.modules.VRDisplayModule;
import pl.welrira.roger.videorecorder.modules.VRFileModule;
import pl.welrira.roger.videorecorder.modules.VRMirrorModule;
import pl.welrira.roger.videorecorder.modules.VRRecordingModule;

import unnamed.ActivityBroadcastReceiver;
import unnamed.FragmentListener;
import unnamed.RecordingModuleImpl;
import unnamed.RunnableTask;

/**
 * Broadcasts SERVICE_STARTED and SERVICE_STOPPED to its own package only, so app components can
 * follow its lifecycle.
 */
public class VideoCoreService extends Service {

    protected static final String TAG = "VideoCoreService";
    public static final String SERVICE_STARTED = "VideoCoreServiceStarted";
    public static final String SERVICE_STOPPED = "VideoCoreServiceStopped";

    /*
     * Modules
     */
    public VRCameraModule cameraModule;
    /**
     * These stay null until onCreate builds them.
     */
    public RecordingModuleImpl recordingModule;
    public VRMirrorModule mirrorModule;
    public VRDisplayModule displayModule;
    public VRFileModule fileModule;
    public VRDisplayMirrorModule displayMirrorModule;
    public TimerModule timerModule;
    /**
     * Optional and set from outside; sendRecordSavedAnalyticsEvent does nothing while it is null.
     */
    public MediaRecorderAnalyticsUtil analyticsUtil;
    /*
     * callbackModules is for callback listeners (eg. Activity) if you want to receive callbacks from modules
     */
    public final HashMap callbackModules = new HashMap();
    /**
     * Last reported error, given to listeners on ON_ERROR and kept until the next setAndSendError.
     */
    public Exception error;

    /**
     * Run 5 s after the last orientation change while recording; cancelled when an error is
     * reported.
     */
    public final RunnableTask orientationRunnable = new RunnableTask(this, 23);

    /**
     * Passed to listeners with each ON_TIMER_TICK.
     */
    public int tickCounter = 0;

    public final AnalyticsRecordingStateManager analyticsManager;

    public static boolean isGLCameraEnabled(){
       return AppPreferences.getInstance().isCameraGLEnabled();
    }
    /**
     * Secret key for event sender - part of intent extras
     */
    protected static final String EXTRA_SECRET_KEY = "VideoCoreServiceSecretKey";
    /*
     * Events for starting VideoCoreService
     */
    protected static final String KEY_GET_VIDEO_RESOLUTIONS = "getVideoResolutions";
    /**
     * Registered for configuration changes in onCreate and unregistered in onDestroy.
     */
    public final ActivityBroadcastReceiver configurationReceiver = new ActivityBroadcastReceiver(this, 13);
    /**
     * Created in the constructor without a looper argument, so it uses the looper of the
     * constructing thread.
     */
    public final Handler handler;
    public final FragmentListener timerCallback;

    /**
     * The analytics manager is resolved from Koin when the service object is built, before
     * onCreate.
     */
    public VideoCoreService() {
        this.analyticsManager = KoinJavaComponent.get(AnalyticsRecordingStateManager.class);
        this.handler = new Handler();
        this.timerCallback = new FragmentListener(this);
    }

    /**
     * Returns the shared flags to their resting values: camera closed, background preview, no
     * interrupted recording.
     */
    public static void resetAllFlags() {
        AppPreferences.getInstance().setVRState(VRState.CAMERA_CLOSED);
        AppPreferences.getInstance().setPreviewState(PreviewState.BACKGROUND);
        AppPreferences.getInstance().setVrCameraWasRecording(false);
    }

    /**
     * Removes all callback listeners
     */
    public void clearCallbackListeners() {
        callbackModules.clear();
    }

    public VRCameraModule getCameraModule() {
        return cameraModule;
    }

    public VRDisplayMirrorModule getDisplayMirrorModule() {
        return displayMirrorModule;
    }

    public VRDisplayModule getDisplayModule() {
        return displayModule;
    }

    public VRFileModule getFileModule() {
        return fileModule;
    }

    public VRMirrorModule getMirrorModule() {
        return mirrorModule;
    }

    public VRRecordingModule getRecordingModule() {
        return recordingModule;
    }

    public TimerModule getTimerModule() {
        return timerModule;
    }

    public boolean isRegistered(String name) {
        return callbackModules.containsKey(name);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder over this service.
        return new VideoCoreBinder(this);
    }

    /**
     * Modules are created before the receiver and the SERVICE_STARTED broadcast, so receivers of
     * that broadcast find them ready. The mirror modules stay null unless the GL camera preference
     * is on.
     */
    @Override
    public void onCreate() {
        L.d(TAG, "ServiceCreated");
        L.writeToLog(this.getApplicationContext(), "DEBUG", TAG, "ServiceCreated");
        super.onCreate();

        /*
         * When service is starting we creates all necessary modules
         */
        displayModule = new VRDisplayModule(this.getApplicationContext());
        cameraModule = new VRCameraModule();
        fileModule = VRFileModule.getInstance();
        recordingModule = new RecordingModuleImpl(this.getApplicationContext());
        recordingModule.registerRecordingStateListener(this.analyticsManager);
        timerModule = new TimerModule(timerCallback);

        if(isGLCameraEnabled()){
            mirrorModule = new VRMirrorModule();
            displayMirrorModule = new VRDisplayMirrorModule();
        }

        // From API 33 a runtime receiver must declare whether it is exported; older versions use
        // the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(configurationReceiver, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(configurationReceiver, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
        }

        Intent broadcastIntent = new Intent(SERVICE_STARTED);
        broadcastIntent.setPackage(this.getPackageName());
        this.sendBroadcast(broadcastIntent);
    }

    @Override
    public void onDestroy() {
        L.d(TAG, "ServiceDestroyed");

        // A running recording is stopped and the camera released first. The VR state steps through
        // IDLE to CAMERA_CLOSED, and the wasRecording flag records that a recording was
        // interrupted.
        if (this.recordingModule.getState() == RecordingModuleState.RECORDING) {

            this.analyticsManager.onAutoStopRecordingOnAppClosed();
            this.recordingModule.stopRecording();
            AppPreferences.getInstance().setVRState(VRState.IDLE);

            this.cameraModule.releaseCamera();
            AppPreferences.getInstance().setVRState(VRState.CAMERA_CLOSED);
            AppPreferences.getInstance().setVrCameraWasRecording(true);
        }

        this.unregisterReceiver(configurationReceiver);

        L.writeToLog(this.getApplicationContext(), "DEBUG", TAG, "ServiceDestroyed");
        super.onDestroy();

        // The floating preview is destroyed only when GL is off, and the preference is read again
        // here rather than reusing the value from onCreate.
        if(!isGLCameraEnabled()){
            this.displayModule.destroyFloatingPreview();
        }
        /*
         * When service is destroyed - modules are destroyed too
         */
        displayModule = null;
        // The camera is released again even if the recording branch already released it. The timer
        // is reset before the module is dropped.
        cameraModule.releaseCamera();
        cameraModule = null;
        fileModule = null;
        mirrorModule = null;
        displayMirrorModule = null;
        timerModule.resetTimer();
        timerModule = null;

        /*
         * Notify app that VC service is destroyed
         */
        Intent broadcastIntent = new Intent(SERVICE_STOPPED);
        broadcastIntent.setPackage(this.getPackageName());
        this.sendBroadcast(broadcastIntent);
    }

    /**
     * Acts as a debounce. Changes at 0 s and 3 s cancel and re-post the runnable, so it runs once,
     * at 8 s; outside recording nothing is scheduled.
     */
    public void onOrientationChanged() {
        if (this.recordingModule.getState() == RecordingModuleState.RECORDING) {
            this.handler.removeCallbacks(orientationRunnable);
            this.handler.postDelayed(orientationRunnable, 5000);
        }
    }

    /**
     * A resolution-only start replaces the camera module built in onCreate with a new one, probes
     * availability, then stops the service. START_STICKY means a restart by the system redelivers
     * a null intent, which takes the stop branch.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        /*
         * Checks if service started with secret key. If not - service is stopping.
         */
        if (intent != null && intent.getStringExtra(EXTRA_SECRET_KEY) != null) {
            L.d(TAG, "ServiceStarted");
            L.writeToLog(getApplicationContext(), "DEBUG", TAG, "ServiceStarted");
            /*
             * If service started only to check available resolutions
             */
            if (intent.getBooleanExtra(KEY_GET_VIDEO_RESOLUTIONS, false)) {
                cameraModule = new VRCameraModule();
                cameraModule.determinateCameraAvailability();
                this.stopService(new Intent(getApplicationContext(), VideoCoreService.class));
            }
        } else {
            L.d(TAG, "Service started from wrong place! [intent jest nullem: %s] ", intent == null);
            L.writeToLog(getApplicationContext(), "DEBUG", TAG, "Service started from wrong place!");
            this.stopService(new Intent(getApplicationContext(), VideoCoreService.class));
        }

        return START_STICKY;
    }

    /**
     * Used to register callback listener to receive messages from modules
     */
    public void registerCallbackListener(String key, VRCallbackModule callback) {
        if (!isRegistered(key)) {
            callbackModules.put(key, callback);
            this.sendMessageToConsole("Callback registered: " + key);
            callback.onRegisterCallback(recordingModule.getState(),
                    cameraModule.getState(),
                    fileModule.getState());
        }
    }

    /**
     * Listeners are called from copies of the keys and map, so a listener may register or
     * unregister others during dispatch without breaking the loop.
     */
    public void sendCallback(CallbackType type) {
        HashSet listeners = new HashSet(callbackModules.keySet());
        HashMap map = new HashMap(this.callbackModules);

        // The shared VR state is updated once before any listener is called, so listeners
        // already see the new state, and it is updated even when no listener is registered.
        switch (type) {
            case ON_OPEN_CAMERA:
                AppPreferences.getInstance().setVRState(VRState.IDLE);
                break;
            case ON_RELEASE_CAMERA:
                AppPreferences.getInstance().setVRState(VRState.CAMERA_CLOSED);
                break;
            case ON_START_RECORDING:
                AppPreferences.getInstance().setVRState(VRState.RECORDING);
                break;
            case ON_STOP_RECORDING:
                if (AppPreferences.getInstance().getVRState() == VRState.RECORDING) {
                    AppPreferences.getInstance().setVRState(VRState.IDLE);
                }
                break;
            case ON_UNLOCK_VIDEO:
                // Only a locked file moves to UNLOCKED; ON_LOCK_VIDEO changes no file state here.
                if (fileModule.getState() == FileModuleState.LOCKED) {
                    fileModule.setState(FileModuleState.UNLOCKED);
                }
                break;
            default:
                break;
        }

        VRCallbackModule callback;
        for (Object listener : listeners) {
            callback = (VRCallbackModule) map.get(listener);

            if (callback != null) {
                switch (type) {
                    case ON_ERROR:
                        callback.onError(this.error);
                        break;
                    case ON_OPEN_CAMERA:
                        callback.onOpenCamera();
                        break;
                    case ON_RELEASE_CAMERA:
                        callback.onReleaseCamera();
                        break;
                    case ON_START_RECORDING:
                        callback.onStartRecording();
                        break;
                    case ON_STOP_RECORDING:
                        callback.onStopRecording();
                        break;
                    case ON_LOCK_VIDEO:
                        callback.onLockVideo();
                        break;
                    case ON_UNLOCK_VIDEO:
                        callback.onUnlockVideo();
                        break;
                    case ON_SERVICE_STARTED:
                        callback.onServiceStarted();
                        break;
                    case ON_SERVICE_STOPPED:
                        callback.onServiceStopped();
                        break;
                    case ON_SWITCH_PREVIEW:
                        callback.onSwitchPreview(this.displayModule.getState());
                        break;
                    case ON_TIMER_TICK:
                        callback.onTimerTick(this.tickCounter);
                        break;
                    // The mirror module exists only with GL on; the surface is passed on only when
                    // it is non-null.
                    case ON_MIRROR_SURFACE_ACQUIRED:
                        if (mirrorModule.getMirrorSurface() != null) {
                            callback.onMirrorSurfaceAcquired(mirrorModule.getMirrorSurface());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sending messages to console if exists
     */
    public void sendMessageToConsole(String message) {

        // Walks the live map, unlike sendCallback, and skips null entries.
        Object listener;
        VRCallbackModule callback;
        for (Object o : callbackModules.keySet()) {
            listener = o;
            callback = (VRCallbackModule) callbackModules.get(listener);
            if (callback != null) {
                callback.sendMessageToConsole(message);
            }
        }
    }

    public void sendRecordSavedAnalyticsEvent() {
        if (this.analyticsUtil != null) {
            this.analyticsUtil.sendRecordSavedAnalyticsEvent();
        }
    }

    /**
     * A pending orientation runnable is cancelled before the error is stored and sent to every
     * listener.
     */
    public void setAndSendError(Exception exception) {
        this.handler.removeCallbacks(orientationRunnable);
        this.error = exception;
        this.sendCallback(CallbackType.ON_ERROR);
    }

    public void setMediaRecorderAnalyticsUtil(MediaRecorderAnalyticsUtil analyticsUtil) {
        this.analyticsUtil = analyticsUtil;
    }

    /**
     * Resource cleaning-up (removing listeners from map)
     *
     * @param key - listener key
     */
    public void unregisterCallbackListener(String key) {
        if (callbackModules.containsKey(key)) {
            this.sendMessageToConsole("Callback unregistered: " + key);
        }
        callbackModules.remove(key);
    }
}
