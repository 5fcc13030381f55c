/*
 * A process-wide facade that starts, binds and stops VideoCoreService and forwards camera,
 * recording, timer, lock and preview commands to a delegate implementing the same interface. Until
 * a delegate is assigned, every forwarded command is dropped. The exception is callback
 * registration, which is kept in a local map instead. Commands therefore take effect only once a
 * start method has bound the service and a delegate is present; stopService detaches it again.
 */
package pl.welrira.roger.videorecorder.modules;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import java.util.HashMap;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.videorecorder.MediaRecorderAnalyticsUtil;
import pl.welrira.roger.videorecorder.VideoCoreService;
import pl.welrira.roger.videorecorder.interfaces.ControlModuleInterface;

import unnamed.VideoServiceConnection;

public class VRControlModule implements ControlModuleInterface {

    protected static final String EXTRA_SECRET_KEY = "VideoCoreServiceSecretKey";

    protected static final String KEY_GET_VIDEO_RESOLUTIONS = "getVideoResolutions";

    /**
     * Holds callbacks registered while no delegate is present, keyed by the registration key. A
     * later registration with the same key replaces the earlier one.
     */
    final public HashMap callbacks = new HashMap();
    final public VideoServiceConnection serviceConnection = new VideoServiceConnection(this);
    final public RogerApplication application = RogerApplication.getInstance();

    public ControlModuleInterface delegate;
    public static VRControlModule instance;


    /**
     * Lazily creates the shared instance, with a second null check inside the class lock.
     */
    public static VRControlModule getInstance() {
        if (instance == null) {
            synchronized (VRControlModule.class) {
                if (instance == null) {
                    instance = new VRControlModule();
                }
            }
        }
        return instance;
    }

    public void startService() {
        L.i(VRControlModule.class.getName(), "startSevice");
        // When the camera failsafe preference is set, nothing is started or bound.
        if (!AppPreferences.getInstance().isCameraDisabledFailsafe()) {
            Intent intent = new Intent(application, VideoCoreService.class);
            intent.putExtra(EXTRA_SECRET_KEY, "Yay");

            application.startService(intent);

            // Binding happens only while no delegate is held, so repeated calls with a delegate
            // present only resend the start intent.
            if (delegate == null) {
                application.bindService(new Intent(application, VideoCoreService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * Same start and bind sequence as startService, plus the resolutions flag, but without the
     * failsafe preference check.
     */
    public void startServiceForCameraResolutions() {
        L.i(VRControlModule.class.getName(), "startSeviceForCameraResolutions");

        Intent intent = new Intent(application, VideoCoreService.class);
        intent.putExtra(EXTRA_SECRET_KEY, "Yay");
        intent.putExtra(KEY_GET_VIDEO_RESOLUTIONS, true);
        application.startService(intent);

        if (delegate == null) {
            application.bindService(new Intent(application, VideoCoreService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void stopService() {
        // Clears the delegate's listeners and unbinds before dropping it. The stop intent is sent
        // even when no delegate was held.
        if (delegate != null) {
            delegate.clearCallbackListeners();
            application.unbindService(serviceConnection);
            delegate = null;
        }
        application.stopService(new Intent(application, VideoCoreService.class));
    }

    @Override
    public void openCamera() {
        // Like the other forwarding methods below, this does nothing while delegate is null.
        if (delegate != null) {
            delegate.openCamera();
        }
    }

    @Override
    public void releaseCamera() {
        if (delegate != null) {
            delegate.releaseCamera();
        }
    }

    @Override
    public void clearRunCallsAfterException() {
        if (delegate != null) {
            delegate.clearRunCallsAfterException();
        }
    }

    @Override
    public void sendCrashException(Exception exception, String exceptionMessageAddition) {
        if (delegate != null) {
            delegate.sendCrashException(exception, exceptionMessageAddition);
        }
    }

    @Override
    public void clearCallbackListeners() {
    }

    @Override
    public void setMediaRecorderAnalyticsUtil(MediaRecorderAnalyticsUtil mediaRecorderAnalyticsUtil) {
        if (delegate != null) {
            delegate.setMediaRecorderAnalyticsUtil(mediaRecorderAnalyticsUtil);
        }
    }

    @Override
    public void handleFatalException() {
        if (delegate != null) {
            delegate.handleFatalException();
        }
    }

    @Override
    public void determineCameraData() {
        if (delegate != null) {
            delegate.determineCameraData();
        }
    }

    @Override
    public void startRecording() {
        if (delegate != null) {
            delegate.startRecording();
        }
    }

    @Override
    public void stopRecording() {
        if (delegate != null) {
            delegate.stopRecording();
        }
    }

    @Override
    public void startTimer() {
        if (delegate != null) {
            delegate.startTimer();
        }
    }

    @Override
    public void stopTimer() {
        if (delegate != null) {
            delegate.stopTimer();
        }
    }

    @Override
    public void resetTimer() {
        if (delegate != null) {
            delegate.resetTimer();
        }
    }

    @Override
    public void lockVideo() {
        if (delegate != null) {
            delegate.lockVideo();
        }
    }

    @Override
    public void unlockVideo() {
        if (delegate != null) {
            delegate.unlockVideo();
        }
    }

    @Override
    public void registerCallback(String key, VRCallbackModule callback) {
        if (delegate != null) {
            delegate.registerCallback(key, callback);
        } else {
            callbacks.put(key, callback);
        }
    }

    @Override
    public void unregisterCallback(String key, VRCallbackModule callback) {
        if (delegate != null) {
            delegate.unregisterCallback(key, callback);
        } else {
            // Without a delegate only the key matters: the entry is removed whatever callback is
            // passed.
            callbacks.remove(key);
        }
    }

    /**
     * The camera opened with no screen to show it: the preview leaves any frame (the GL path needs none).
     */
    public void initPreviewHandler() {
        if (!VideoCoreService.isGLCameraEnabled()) {
            switchPreview(null);
        }
    }

    @Override
    public void switchPreview(FrameLayout remotePreview) {
        // A null layout is handed to the delegate unchanged, as initPreviewHandler does.
        if (delegate != null) {
            delegate.switchPreview(remotePreview);
        }
    }

    @Override
    public void acquireMirrorSurface() {
        if (delegate != null) {
            delegate.acquireMirrorSurface();
        }
    }

}
