/*
 * Owns a single android.hardware.Camera handle for a back-facing camera, keeps camera, cameraId
 * and cameraInfo in step, and mirrors them in a CameraState. openCamera and
 * determinateCameraAvailability both scan the cameras and open each back-facing one through
 * openCameraById. That method first releases any handle already held, so after a scan only the
 * last back camera that opened is held. Release goes through releaseCameraHardware, which resets
 * the fields, moves the state to RELEASED and tells the registered listener.
 */
package pl.welrira.roger.videorecorder.modules;

import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.videorecorder.enums.CameraState;
import pl.welrira.roger.videorecorder.interfaces.VRCameraModuleListener;

import unnamed.CameraErrorCallback;

public class VRCameraModule extends StateModule<CameraState, VRCameraModuleListener> {

    public static final Logger LOG = LoggerFactory.getLogger(VRCameraModule.class);

    public static final String TAG = VRCameraModule.class.getName();

    public VRCameraModuleListener listener;
    public Camera camera;
    public Camera.CameraInfo cameraInfo;
    public int cameraId;

    @Override
    public VRCameraModuleListener getOnModuleStateChangeListener() {
        return listener;
    }


    /**
     * Sets the initial state, which under the base class rule is recorded without notifying any
     * listener.
     */
    public VRCameraModule() {
        setState(CameraState.RELEASED);
    }

    /**
     * Does nothing when no camera is held. It clears the preview callback before release and uses
     * -1 as the no-camera id. It then notifies state listeners, only if the state actually
     * changes, before calling onReleaseCamera.
     */
    public final void releaseCameraHardware() {
        if (this.camera != null) {
            L.i(TAG, "Release camera");
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;

            this.cameraId = -1;
            this.cameraInfo = null;

            setState(CameraState.RELEASED);

            if (listener != null) {
                listener.onReleaseCamera();
            }
        }
    }

    /**
     * Returns the opened camera or null. On any failure the exception is swallowed and the state
     * is set to RELEASED. Because the held camera is released first, the previous handle is lost
     * even when this open fails.
     */
    public final Camera openCameraById(int id) {
        Camera camera;
        try {
            releaseCameraHardware();
            camera = Camera.open(id);
            camera.setErrorCallback(new CameraErrorCallback(this));

            L.i(TAG, "Camera opened [id: %s]", id);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(TAG, "Failed to open camera [id: %s]", id);
            camera = null;
            setState(CameraState.RELEASED);
        }
        return camera;
    }

    public synchronized boolean cameraAvailable() {
        return this.camera != null;
    }

    public void determinateCameraAvailability() {
        try {
            LOG.debug("determine camera metadata");
            // The scan runs only while no resolutions are stored, so the hardware is opened here
            // only until a list has been saved.
            if (AppPreferences.getInstance().getVideoAvailableResolutions() == null) {
                int numberOfCameras = Camera.getNumberOfCameras();

                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.getCameraInfo(i, cameraInfo);

                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        this.camera = openCameraById(i);
                        if (this.camera != null) {
                            Camera.Parameters parameters = this.camera.getParameters();
                            List<Camera.Size> resolutions = parameters.getSupportedPreviewSizes();
                            // The supported preview sizes list is reversed in place before it is
                            // stored. With several back cameras, the last one opened overwrites
                            // the earlier lists.
                            Collections.reverse(resolutions);
                            AppPreferences.getInstance().setVideoAvailableResolutions(resolutions);
                        }
                    }
                }
                // Releases whatever camera the scan left open, so the hardware is free again.
                releaseCameraHardware();
            }
        } catch (Exception e) {
            LOG.debug("cant determine camera metadata: " + Log.getStackTraceString(e));
            L.e(TAG, "Cannot set available resolutions, is camera working?");
        }
    }

    public void openCamera() {
        // Does nothing when a camera is already held. Otherwise the state moves to OPENING, and
        // the last back-facing camera that opens is the one kept.
        if (this.camera == null) {
            setState(CameraState.OPENING);

            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);

                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    this.camera = openCameraById(i);
                    if (this.camera != null) {
                        this.cameraId = i;
                        this.cameraInfo = new Camera.CameraInfo();
                        Camera.getCameraInfo(this.cameraId, this.cameraInfo);
                        setState(CameraState.OPENED);

                        if (listener != null) {
                            listener.onOpenCamera(this.camera, this.cameraInfo);
                        }
                    } else {
                        this.camera = null;
                        this.cameraId = -1;
                        this.cameraInfo = null;
                        setState(CameraState.RELEASED);
                    }
                }
            }
        }
        // Also reached when no back-facing camera exists or every open failed. In that case the
        // state drops back to RELEASED and onCameraFailedToOpen is sent.
        if (this.camera == null) {
            setState(CameraState.RELEASED);
            if (this.listener != null) {
                this.listener.onCameraFailedToOpen();
            }
        }
    }

    public void registerListener(VRCameraModuleListener listener) {
        this.listener = listener;
    }

    public void releaseCamera() {
        releaseCameraHardware();
    }
}
