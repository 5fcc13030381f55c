/*
 * Restarts a camera's preview at a requested size. It stops the preview, applies the size through
 * the camera parameters, then starts the preview again; a failure in either of the first two steps
 * is only logged.
 */
package pl.welrira.roger.videorecorder.modules;

import android.hardware.Camera;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.video.VideoSize;

/**
 * Starts the camera preview on the GL path, where the camera draws into the mirror module's
 * SurfaceTexture instead of a SurfaceView.
 */
public class VRDisplayMirrorModule {

    public static final String TAG = VRDisplayMirrorModule.class.getName();

    /**
     * The preview texture must already be set on the camera. A size the camera refuses leaves its
     * current preview size.
     */
    public void startPreview(Camera camera, VideoSize videoSize) {
        try {
            // The preview is stopped first so its size can be changed. A camera that is not yet
            // previewing may throw here, and that is only logged as a warning.
            camera.stopPreview();
        } catch (Exception e) {
            L.w(TAG, e);
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(videoSize.width, videoSize.height);
            camera.setParameters(parameters);
        } catch (Exception e) {
            L.e(TAG, e, e.getMessage());
        }
        // This call is not guarded, so a failure to start reaches the caller.
        camera.startPreview();
    }
}
