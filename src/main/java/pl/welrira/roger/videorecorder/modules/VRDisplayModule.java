/*
 * Manages the SurfaceView for the camera preview and moves it between a tiny system overlay window
 * (the floating preview) and a caller-supplied layout (the remote preview), tracking where it is
 * as a PreviewState. createFloatingPreview must run first for switchPreviewTo(null) to put the
 * surface back in the overlay. startPreview sets orientation, focus mode and preview size on a
 * camera and starts it on this surface. The constructor registers a surface callback built from
 * this module.
 */
package pl.welrira.roger.videorecorder.modules;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.List;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.video.VideoSize;
import pl.welrira.roger.videorecorder.VRUtils;
import pl.welrira.roger.videorecorder.enums.PreviewState;

import unnamed.PreviewSurfaceCallback;

import pl.welrira.roger.videorecorder.interfaces.OnModuleStateChangeListener;
public class VRDisplayModule extends StateModule<PreviewState, VRDisplayModule.VRDisplayModuleListener> {

    public final Context context;
    public final WindowManager windowManager;
    public final SurfaceView surfaceView;
    public FrameLayout floatingPreview;
    public FrameLayout remotePreview;
    public VRDisplayModule.VRDisplayModuleListener listener;
    public boolean floatingPreviewShown = false;

    @Override
    public VRDisplayModule.VRDisplayModuleListener getOnModuleStateChangeListener() {
        return listener;
    }

    /**
     * The initial IDLE state is recorded without notifying anyone, since no listener is registered
     * yet.
     */
    public VRDisplayModule(Context context) {
        PreviewSurfaceCallback previewCallback = new PreviewSurfaceCallback(this);

        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.surfaceView = new SurfaceView(context);

        surfaceView.getHolder().addCallback(previewCallback);
        // deprecated setting
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.setZOrderMediaOverlay(true);

        setState(PreviewState.IDLE);
    }

    public final void attachSurface(FrameLayout frameLayout) {
        // Ignores a null layout. The surface is first removed from any current parent, because an
        // Android view can have only one parent. The last argument tells the size calculation
        // whether the target is the remote layout.
        if (frameLayout != null && surfaceView != null) {
            detachSurface();
            frameLayout.addView(surfaceView);
            L.i("pl.welrira.roger.videorecorder.modules.VRDisplayModule", "Surface attached to layout [%s]", frameLayout == floatingPreview ? "floating" : "remote");
            // preview size is always calculated against the floating preview layout
            VRUtils.calculatePreviewSize(context, floatingPreview, surfaceView, (frameLayout == remotePreview));
        }
    }

    public final void detachSurface() {
        // Assumes the surface's parent, if any, is a FrameLayout, which holds for both layouts
        // this class attaches to.
        FrameLayout parent = (FrameLayout) surfaceView.getParent();
        if (parent != null) {
            parent.removeView(surfaceView);
            L.i("pl.welrira.roger.videorecorder.modules.VRDisplayModule", "Surface detached from parent");
        }
    }

    public void createFloatingPreview() {
        // Guarded by floatingPreviewShown, so calling twice adds only one overlay window.
        if (floatingPreviewShown) {
            return;
        }

        int type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        int flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        int format = PixelFormat.TRANSLUCENT;

        // A translucent system overlay only 10 by 10 pixels in size, anchored to the top-left
        // corner, which gives the preview surface a window to live in.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                10, // width
                10, // height
                type,
                flags,
                format
        );

        params.gravity = Gravity.TOP | Gravity.LEFT;

        this.floatingPreview = new FrameLayout(context);

        windowManager.addView(floatingPreview, params);

        attachSurface(floatingPreview);

        setState(PreviewState.BACKGROUND);

        floatingPreviewShown = true;
    }

    public void destroyFloatingPreview() {
        // Does nothing unless the overlay is shown. removeViewImmediate takes the window down
        // before the reference is cleared. The PreviewState is left unchanged.
        if (!floatingPreviewShown) {
            return;
        }

        detachSurface();

        if (this.floatingPreview != null) {
            windowManager.removeViewImmediate(floatingPreview);
            floatingPreview = null;
        }

        floatingPreviewShown = false;
    }

    public void registerListener(VRDisplayModule.VRDisplayModuleListener listener) {
        this.listener = listener;
    }

    public void startPreview(Camera camera, Camera.CameraInfo cameraInfo, VideoSize videoSize) {
        try {
            // Preview is stopped first so that parameters and display orientation can be changed;
            // a failure here is only printed.
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cameraInfo != null) {
            int result;
            int rotation = windowManager.getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            // Adding 360 keeps the value non-negative before the modulo. A sensor orientation of
            // 90 with the display at ROTATION_90 gives (90 - 90 + 360) % 360 = 0, and at
            // ROTATION_0 it gives 90. Orientation 0 with ROTATION_270 gives 90.
            result = (cameraInfo.orientation - degrees + 360) % 360;

            try {
                camera.setDisplayOrientation(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean previewParametersSet = false;
        Camera.Parameters parameters = camera.getParameters();

        String originalFocusMode = parameters.getFocusMode();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Picks the first supported mode in the order fixed, continuous video, auto, infinity. If
        // none is supported or the list is null, the current mode stays.
        if (focusModes != null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
            }
        }

        parameters.setPreviewSize(videoSize.width, videoSize.height);

        try {
            camera.setParameters(parameters);
            previewParametersSet = true;
        } catch (Exception e) {
            L.e("pl.welrira.roger.videorecorder.modules.VRDisplayModule", e, e.getMessage());
            e.printStackTrace();
        }

        // The same parameters object, still carrying the new preview size, is resent with only the
        // focus mode restored. If this also fails, the preview still starts with whatever settings
        // the camera kept.
        if (!previewParametersSet) {
            // retry with the original focus mode
            try {
                parameters.setFocusMode(originalFocusMode);
                camera.setParameters(parameters);
            } catch (Exception e) {
                L.e("pl.welrira.roger.videorecorder.modules.VRDisplayModule", e, e.getMessage());
                e.printStackTrace();
            }
        }

        try {
            // Only an IOException from these calls is caught here; other exceptions reach the
            // caller.
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void switchPreviewTo(FrameLayout layout) {
        // A null layout returns the surface to the floating overlay and clears remotePreview. If
        // no overlay exists, attachSurface ignores the null and the surface stays detached.
        // Passing the current remote layout again changes nothing.
        if (layout == null) {
            detachSurface();
            attachSurface(floatingPreview);
            setState(PreviewState.BACKGROUND);
            this.remotePreview = null;
        } else if (layout != remotePreview) {
            remotePreview = layout;

            detachSurface();
            attachSurface(remotePreview);

            // The listener is notified only when the preview was not already MIRRORING.
            setState(PreviewState.MIRRORING);
        }
    }

    /**
     * Adds surface holder events on top of the inherited state-change callback.
     */
    public interface VRDisplayModuleListener extends OnModuleStateChangeListener {

        void onPreviewCreated(SurfaceHolder surfaceHolder);

        void onPreviewDestroy(SurfaceHolder surfaceHolder);

        void onPreviewChanged(SurfaceHolder holder, int format, int width, int height);
    }
}
