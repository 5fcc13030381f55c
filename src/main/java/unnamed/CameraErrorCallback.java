/*
 * Camera error callback that logs each error through the module's shared logger and forwards one
 * case to the module's listener.
 */
package unnamed;

import android.hardware.Camera;

import org.slf4j.Logger;

import pl.welrira.roger.videorecorder.modules.VRCameraModule;

public final class CameraErrorCallback
implements Camera.ErrorCallback {
    public final VRCameraModule module;

    public CameraErrorCallback(VRCameraModule module) {
        this.module = module;
    }

    @Override
    public final void onError(int error, Camera camera) {
        Logger logger = VRCameraModule.LOG;
        VRCameraModule module = this.module;
        module.getClass();
        logger = VRCameraModule.LOG;
        // Error code 2 is treated as a disconnection by a higher-priority process: it is logged as
        // a warning and reported through onCameraDisconnected. Every other code is only logged at
        // error level with its number.
        if (error == 2) {
            logger.warn("Camera is disconnected by higher priority process");
            module.listener.onCameraDisconnected();
            return;
        }
        logger.error("Camera error {}", Integer.valueOf(error));
    }
}
