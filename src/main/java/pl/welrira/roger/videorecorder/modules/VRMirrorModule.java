/*
 * Creates a SurfaceTexture on demand, detaches it from any GL context and hands it to the optional
 * listener once per prepareSurface call; getMirrorSurface returns null until that call.
 */
package pl.welrira.roger.videorecorder.modules;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class VRMirrorModule {

    public SurfaceTexture mirrorSurface;

    public VRMirrorModuleListener listener;

    public VRMirrorModule() {
    }

    public SurfaceTexture getMirrorSurface() {
        return mirrorSurface;
    }

    public void prepareSurface() {
        mirrorSurface = new SurfaceTexture(0);
        // Detaching right after creation leaves the texture unbound, so whoever receives it must
        // attach it to its own GL context before use.
        mirrorSurface.detachFromGLContext();
        if (listener != null) {
            listener.onSurfaceCreated(mirrorSurface);
        }
    }

    public void setListener(VRMirrorModuleListener listener) {
        this.listener = listener;
    }

    public interface VRMirrorModuleListener {
        public void onSurfaceCreated(SurfaceTexture surfaceTexture);
    }
}
