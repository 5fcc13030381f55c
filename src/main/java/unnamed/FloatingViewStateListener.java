/*
 * Turns callbacks from the floating icon view, the report and tutorial layers, the warning layer
 * and the video recorder into changes on the owning FloatingIconService, whose public fields it
 * reads and writes directly. The icon and the speed-limit icon are always given the same
 * coordinates. Positions are kept both as relative floats (positionX/positionY) and as screen ints
 * in the layout params, and every move converts back with toRelativePosition so the two stay in
 * step. Window updates go through the service's WindowManager, and most are guarded by an
 * attachment or open check.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;


import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.compounds.SnackToast;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitFabItem;
import pl.welrira.roger.ui.views.FloatingIconView;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.floating.FloatingLayerCompoundCallback;
import pl.welrira.roger.ui.views.floating.FloatingTutorialLayerCompound;
import pl.welrira.roger.ui.views.floating.WarningLayerCompound;
import pl.welrira.roger.videorecorder.VRBaseService;
import pl.welrira.roger.videorecorder.enums.RecordingModuleState;
import pl.welrira.rysiek.R;

public final class FloatingViewStateListener implements FloatingLayerCompoundCallback, FloatingIconView.OnFloatingIconViewStateChangeListener, VRBaseService.VRServiceInterface, WarningLayerCompound.WarningCompoundCallback {
    public final FloatingIconService service;

    public FloatingViewStateListener(FloatingIconService serviceInstance) {
        this.service = serviceInstance;
    }

    /**
     * Animates the icon from its current layout position to the target over duration milliseconds,
     * playing once. The repositioning flag is raised before the animator starts, and the end and
     * update listeners receive the service and this listener.
     */
    public static void moveIconTo(FloatingViewStateListener listener, float targetX, float targetY, long duration) {
        FloatingIconService svc = listener.service;
        svc.repositioning = true;
        svc.positionAnimator = ValueAnimator.ofPropertyValuesHolder(new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.X, svc.iconParams.x, targetX), PropertyValuesHolder.ofFloat(View.Y, svc.iconParams.y, targetY)});
        svc.positionAnimator.addListener(new FloatingIconAnimationEndListener(svc, 1));
        svc.positionAnimator.addUpdateListener(new FloatingIconAnimationUpdateListener(listener, 1));
        svc.positionAnimator.setRepeatCount(0);
        svc.positionAnimator.setDuration(duration);
        svc.positionAnimator.start();
    }

    @Override
    public final void onCountdownFinished(boolean isReport) {
        FloatingIconService svc = this.service;
        // The pending confirmation is cancelled first. A report then closes the full-screen layer,
        // and any other outcome restarts its timer.
        svc.cancelReportConfirmation();
        if (isReport) {
            svc.fullScreenReport.hideAnimated();
        } else {
            svc.fullScreenReport.addTimer();
        }
    }

    @Override
    public final void onMeasured(int width, int height) {
        int[] screenPos;
        int screenX;
        int screenY;
        FloatingIconService svc = this.service;
        svc.logger.info("onMeasured: {} x {} ", Integer.valueOf(width), Integer.valueOf(height));
        // Bounds are measured from the screen centre. With a 1080x1920 screen, a 200x200 icon and
        // a 60 px status bar, left/right are -440/440 and top/bottom are -830/830.
        svc.lastMeasuredWidth = width;
        svc.lastMeasuredHeight = height;
        // dragging bounds, relative to the screen centre
        Rect rect = svc.screenRect;
        float screenWidth = svc.screenWidth;
        float halfIWidth = width / 2.0f;
        rect.right = (int) (screenWidth / 2.0f - halfIWidth);
        float screenHeight = svc.screenHeight;
        float halfIHeight = height / 2.0f;
        float halfHeightBuff = svc.statusBarHeight / 2.0f;
        rect.bottom = (int) (screenHeight / 2.0f - halfIHeight - halfHeightBuff);
        rect.top = (int) (screenHeight / -2.0f + halfIHeight + halfHeightBuff);
        rect.left = (int) (screenWidth / -2.0f + halfIWidth);
        svc.logger.debug("after set: {}", rect);
        svc.logger.info("DraggingSpace: lt[{},{}]- rb[{},{}] - wh[{},{}]", Integer.valueOf(rect.left), Integer.valueOf(rect.top), Integer.valueOf(rect.right), Integer.valueOf(rect.bottom), Integer.valueOf(rect.width()), Integer.valueOf(rect.height()));
        screenPos = svc.toScreenPosition(svc.positionX, svc.positionY);
        screenX = screenPos[0];
        screenY = screenPos[1];
        // The 1.1 factor clamps positions that are within about 9% of an edge: screenX 410 gives
        // 451 > 440, so it becomes 440.
        if (screenX * 1.1d > rect.right) {
            screenX = rect.right;
        }
        if (screenX * 1.1d < rect.left) {
            screenX = rect.left;
        }
        if (screenY * 1.1d > rect.bottom) {
            screenY = rect.bottom;
        }
        if (screenY * 1.1d < rect.top) {
            screenY = rect.top;
        }
        WindowManager.LayoutParams speedLimitParams = svc.speedLimitIconParams;
        WindowManager.LayoutParams iconParams = svc.iconParams;
        iconParams.y = screenY;
        speedLimitParams.y = screenY;
        iconParams.x = screenX;
        speedLimitParams.x = screenX;
        // The clamped screen position is converted back so the stored relative position matches
        // what is shown.
        float[] floatPos = svc.toRelativePosition(screenX, screenY);
        svc.positionX = floatPos[0];
        svc.positionY = floatPos[1];
        // updateViewLayout needs views that are already attached, so the update is skipped while
        // the icon is hidden.
        if (svc.iconShown) {
            svc.windowManager.updateViewLayout(svc.floatingIcon, svc.iconParams);
            svc.windowManager.updateViewLayout(svc.speedLimitIcon, svc.speedLimitIconParams);
        }
    }

    @Override
    public final void onOpen() {
        FloatingIconService svc = this.service;
        // The isHeld check prevents a second acquire, and the lock is taken only when adaptive
        // brightness is enabled; onClose releases it.
        if (svc.brightLock.isHeld() || !AppPreferences.getInstance().isAdaptiveUserBrightness()) {
            return;
        }
        svc.logger.debug("BRIGHTLOCK ACQ");
        svc.brightLock.acquire();
    }

    /**
     * Opens the confirmation overlay for either a speed limit or a warning; a non-null speedLimit
     * takes priority over warningType. Any open confirmation is cancelled and the report timer
     * stopped before the new one is added.
     */
    public final void showLimitOrWarning(int warningType, SnappedLocalization position, SpeedLimitFabItem speedLimit) {
        FloatingIconService svc = this.service;
        if (svc.reportConfirmation.isOpened()) {
            svc.cancelReportConfirmation();
        }
        svc.fullScreenReport.removeTimer();
        // Full-screen, translucent and not focusable, so key input keeps going to the window
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        params.setTitle("");
        if (speedLimit != null) {
            svc.reportConfirmation.setLimit(speedLimit);
        } else {
            svc.reportConfirmation.setWarning(warningType);
        }
        svc.windowManager.addView(svc.reportConfirmation, params);
        // The countdown starts after addView; position is null when called from
        // onSpeedLimitSelected.
        svc.reportConfirmation.startCountdown(position);
    }

    @Override
    public final void onSpeedLimitSelected(SpeedLimitFabItem limitItem) {
        showLimitOrWarning(0, null, limitItem);
    }

    @Override
    public final void onUpdate(boolean landscape, float value) {
        FloatingIconService svc = this.service;
        if (svc.acceptDeclinePanelParams != null) {
            // Landscape moves the panel along x, and portrait along y.
            if (landscape) {
                svc.acceptDeclinePanelParams.x = (int) value;
            } else {
                svc.acceptDeclinePanelParams.y = (int) value;
            }
            if (svc.infoPanel.getParent() != null) {
                svc.windowManager.updateViewLayout(svc.infoPanel, svc.acceptDeclinePanelParams);
            }
        }
        // The icon is moved only when the info panel is inside the icon's group and the
        // full-screen report is closed.
        if (!FloatingIconService.isViewInsideGroup(svc, svc.infoPanel, svc.floatingIcon) || svc.fullScreenReport.isOpened()) {
            return;
        }
        FloatingIconService.savePosition(svc);
        Rect rect = svc.screenRect;
        if (landscape) {
            // This places the icon at the right edge minus the panel width, for example 440 - 300
            // = 140, and the save above keeps the previous position.
            svc.speedLimitIconParams.x = svc.iconParams.x = rect.right - Math.abs(svc.infoPanel.getMeasuredWidth());
        } else {
            svc.speedLimitIconParams.y = svc.iconParams.y = rect.bottom - Math.abs(svc.infoPanel.getMeasuredHeight());
        }
        float[] floatPos = svc.toRelativePosition(svc.iconParams.x, svc.iconParams.y);
        svc.positionX = floatPos[0];
        svc.positionY = floatPos[1];
        if (svc.floatingIcon.getParent() != null) {
            svc.windowManager.updateViewLayout(svc.floatingIcon, svc.iconParams);
        }
        if (svc.speedLimitIcon.getParent() != null) {
            svc.windowManager.updateViewLayout(svc.speedLimitIcon, svc.speedLimitIconParams);
        }
    }

    @Override
    public final void vrCloseCamera() {
        this.service.releaseCamera();
    }

    @Override
    public final void vrLockVideo() {
        FloatingIconService svc = this.service;
        // Locking works only while recording; in any other state a short error toast is shown and
        // nothing changes.
        if (svc.getRecordingState() == RecordingModuleState.RECORDING) {
            svc.lockVideo();
            svc.recordingStateManager.onLockVideo();
        } else {
            SnackToast.makeText(svc.getApplicationContext(), R.string.error_cant_lock_video_not_recording, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void vrOpenCamera() {
        NavigationActivity.startRecordingFromFloatingIcon(this.service);
    }

    @Override
    public final void vrStartRecording() {
        FloatingIconService svc = this.service;
        // The state manager is told before recording starts, while lock and unlock act first and
        // notify afterwards.
        svc.recordingStateManager.onStartRecordingFromFloatingIcon();
        svc.startRecording();
    }

    @Override
    public final void vrStopRecording() {
        FloatingIconService svc = this.service;
        svc.recordingStateManager.onStopRecordingFromFloatingIcon();
        svc.stopRecording();
    }

    @Override
    public final void vrUnlockVideo() {
        FloatingIconService svc = this.service;
        svc.unlockVideo();
        svc.recordingStateManager.onUnlockVideo();
    }

    @Override
    public final void onAnimationEnded(float percent) {
        FloatingIconService svc = this.service;
        // Exact comparison: only a fully open (1.0) or fully closed (0.0) end acts, and values in
        // between do nothing.
        if (Float.compare(percent, 1.0f) == 0) {
            svc.fullScreenReport.addTimer();
            // When the report is fully open, its recording and lock toggles are synced with the
            // service's current state.
            svc.fullScreenReport.toggleRecording(svc.recording);
            svc.fullScreenReport.toggleLock(svc.locked);
        } else if (Float.compare(percent, 0.0f) == 0) {
            svc.fullScreenReport.removeTimer();
            // Posting to the icon's queue runs the runnable after the current frame's work has
            // finished.
            svc.floatingIcon.post(new PostedLayoutRunnable(svc, 3));
        }
    }

    @Override
    public final void onClose() {
        FloatingIconService svc = this.service;
        // While the full-screen report is open, both the position and the brightness lock are left
        // unchanged.
        if (svc.fullScreenReport.isOpened()) {
            return;
        }
        FloatingIconService.restorePosition(svc);
        if (svc.brightLock.isHeld()) {
            svc.logger.debug("BRIGHTLOCK RELEASE");
            svc.brightLock.release();
        }
    }

    @Override
    public final void onContentHide() {
        FloatingIconService svc = this.service;
        svc.logger.info("onContentHide");
        svc.pendingRestore = false;
        // XOR flips the keep-screen-on flag rather than clearing it, so the result depends on the
        // flag's state before the call.
        svc.iconParams.flags ^= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        svc.iconParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The icon returns to the position held in scaledX/scaledY, converted to screen
        // coordinates for both views.
        svc.positionX = svc.scaledX;
        svc.positionY = svc.scaledY;
        int[] screenPos = svc.toScreenPosition(svc.positionX, svc.positionY);
        svc.speedLimitIconParams.x = svc.iconParams.x = screenPos[0];
        svc.speedLimitIconParams.y = svc.iconParams.y = screenPos[1];
        svc.logger.debug("y position on close {}", Integer.valueOf(svc.iconParams.y));
        svc.windowManager.updateViewLayout(svc.floatingIcon, svc.iconParams);
        svc.windowManager.updateViewLayout(svc.speedLimitIcon, svc.speedLimitIconParams);
    }

    @Override
    public final void onContentShow(int height) {
        FloatingIconService svc = this.service;
        svc.logger.info("onContentShow: {}", Integer.valueOf(height));
        svc.pendingRestore = true;
        // The width becomes the shorter screen side, for example 1080 on a 1080x1920 screen, so
        // the content fits in either orientation; the height argument is only logged.
        svc.iconParams.width = Math.min(svc.screenHeight, svc.screenWidth);
        Object[] beforeArgs = {Integer.valueOf(svc.iconParams.y), Integer.valueOf(svc.iconParams.x), Integer.valueOf(svc.iconParams.width), Integer.valueOf(svc.iconParams.height)};
        svc.logger.debug("Position on open before update [{},{}] wh [{},{}]", beforeArgs);
        svc.windowManager.updateViewLayout(svc.floatingIcon, svc.iconParams);
        svc.windowManager.updateViewLayout(svc.speedLimitIcon, svc.speedLimitIconParams);
        Object[] afterArgs = {Integer.valueOf(svc.iconParams.y), Integer.valueOf(svc.iconParams.x), Integer.valueOf(svc.iconParams.width), Integer.valueOf(svc.iconParams.height)};
        svc.logger.debug("Position on open after update [{},{}] wh [{},{}]", afterArgs);
    }

    @Override
    public final void closeTutorial(boolean isManual) {
        FloatingIconService svc = this.service;
        if (svc.tutorialLayer.isOpened()) {
            // removeViewImmediate is used, and only when the layer is open.
            svc.windowManager.removeViewImmediate(svc.tutorialLayer);
        }
        // The tutorial is marked as run however it was closed, and the report timer restarts in
        // both cases.
        AppPreferences.getInstance().setFloatingTutorialRunned();
        if (isManual) {
            svc.fullScreenReport.setPage(1);
        }
        svc.fullScreenReport.addTimer();
    }

    @Override
    public final void onReportSelected(int warningType, SnappedLocalization position) {
        showLimitOrWarning(warningType, position, null);
    }

    @Override
    public final void showTutorial() {
        FloatingIconService svc = this.service;
        // The report timer stays stopped until closeTutorial adds it again.
        svc.fullScreenReport.removeTimer();
        svc.tutorialLayer = new FloatingTutorialLayerCompound(svc);
        svc.tutorialLayer.setCallback(svc.reportCallback);
        // The open check runs on the layer just created in this call.
        if (svc.tutorialLayer.isOpened()) {
            return;
        }
        svc.windowManager.addView(svc.tutorialLayer, svc.longDragParams);
    }
}
