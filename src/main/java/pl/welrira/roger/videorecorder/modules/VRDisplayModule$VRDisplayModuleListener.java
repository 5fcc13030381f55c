package pl.welrira.roger.videorecorder.modules;

import android.view.SurfaceHolder;

import pl.welrira.roger.videorecorder.enums.PreviewState;
import pl.welrira.roger.videorecorder.interfaces.OnModuleStateChangeListener;

/**
 * Receives preview surface lifecycle events in addition to PreviewState transitions.
 */
public interface VRDisplayModule$VRDisplayModuleListener extends OnModuleStateChangeListener<PreviewState> {

    void onPreviewCreated(SurfaceHolder surfaceHolder);

    void onPreviewDestroy(SurfaceHolder surfaceHolder);

    /**
     * Format and size are those reported by SurfaceHolder.Callback when the surface changes.
     */
    void onPreviewChanged(SurfaceHolder holder, int format, int width, int height);
}
