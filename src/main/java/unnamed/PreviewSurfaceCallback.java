/*
 * Forwards the creation, change and destruction callbacks of a preview SurfaceHolder to the
 * listener of the given display module. The listener is read afresh at each callback, so a
 * listener set or cleared later takes effect, and a null listener makes the callback do nothing.
 */
package unnamed;

import android.view.SurfaceHolder;

import pl.welrira.roger.videorecorder.modules.VRDisplayModule;

public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    public final VRDisplayModule module;

    public PreviewSurfaceCallback(VRDisplayModule module) {
        this.module = module;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Copying the field into a local means the null check and the call use the same listener.
        VRDisplayModule.VRDisplayModuleListener listener = this.module.listener;
        if (listener != null) {
            listener.onPreviewChanged(holder, format, width, height);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        VRDisplayModule.VRDisplayModuleListener listener = this.module.listener;
        if (listener != null) {
            listener.onPreviewCreated(holder);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        VRDisplayModule.VRDisplayModuleListener listener = this.module.listener;
        if (listener != null) {
            listener.onPreviewDestroy(holder);
        }
    }
}
