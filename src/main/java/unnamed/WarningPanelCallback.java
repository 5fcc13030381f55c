/*
 * Handles the warning panel's three events for the floating icon service by reading and writing
 * the service's window parameters directly. onOpen may take the brightness lock. onUpdate moves
 * the panel's window with each slide step and pushes the icon aside when the two overlap. onClose
 * puts the icon back unless the full-screen report is open.
 */
package unnamed;

import android.graphics.Rect;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.ui.views.floating.WarningLayerCompound;

/**
 * The floating icon service's side of the accept/decline warning panel: the panel's window follows its slide
 * (x in landscape, y in portrait), and an icon the panel would cover is moved to the panel's edge after its
 * position is saved; it goes back there once the panel closes.
 */
public final class WarningPanelCallback implements WarningLayerCompound.WarningCompoundCallback {
    public final FloatingIconService service;

    public WarningPanelCallback(FloatingIconService service) {
        this.service = service;
    }

    @Override
    public final void onOpen() {
        FloatingIconService svc = service;
        // The lock is acquired only if it exists, is not already held, and adaptive user
        // brightness is on. The isHeld check keeps repeated opens from acquiring it more than
        // once.
        if (svc.brightLock != null && !svc.brightLock.isHeld() && AppPreferences.getInstance().isAdaptiveUserBrightness()) {
            svc.brightLock.acquire();
        }
    }

    @Override
    public final void onClose() {
        FloatingIconService svc = service;
        // While the full-screen report is open, the icon keeps its place; onUpdate also skips
        // moving it then.
        if (!svc.fullScreenReport.isOpened()) {
            FloatingIconService.restorePosition(svc);
        }
    }

    @Override
    public final void onUpdate(boolean landscape, float value) {
        FloatingIconService svc = service;
        // Before the panel's parameters exist, there is nothing to move.
        if (svc.acceptDeclinePanelParams == null) {
            return;
        }
        if (landscape) {
            svc.acceptDeclinePanelParams.x = (int) value;
        } else {
            svc.acceptDeclinePanelParams.y = (int) value;
        }
        // updateViewLayout works only for a view attached to the window manager. A panel with no
        // parent gets only its parameters changed.
        if (svc.acceptDeclinePanel.getParent() != null) {
            svc.windowManager.updateViewLayout(svc.acceptDeclinePanel, svc.acceptDeclinePanelParams);
        }
        // The icon is moved only while it lies inside the panel's area and no full-screen report
        // is open.
        if (!FloatingIconService.isViewInsideGroup(svc, svc.acceptDeclinePanel, svc.floatingIcon) || svc.fullScreenReport.isOpened()) {
            return;
        }
        // The position is saved before it changes, so restorePosition in onClose can bring back
        // the place the icon had.
        FloatingIconService.savePosition(svc);
        Rect rect = svc.screenRect;
        if (landscape) {
            // x is the screen's right edge minus the panel's width; for example, 1920 − 400 gives
            // 1520. The icon and the speed limit icon both take that value.
            svc.speedLimitIconParams.x = svc.iconParams.x = rect.right - Math.abs(svc.acceptDeclinePanel.getMeasuredWidth());
        } else {
            svc.speedLimitIconParams.y = svc.iconParams.y = rect.bottom - Math.abs(svc.acceptDeclinePanel.getMeasuredHeight());
        }
        // positionX and positionY are recomputed from the new pixel coordinates by
        // toRelativePosition, so they agree with iconParams.
        float[] position = svc.toRelativePosition(svc.iconParams.x, svc.iconParams.y);
        svc.positionX = position[0];
        svc.positionY = position[1];
        // Each icon's layout is updated only if it is attached, the same rule as for the panel.
        if (svc.floatingIcon.getParent() != null) {
            svc.windowManager.updateViewLayout(svc.floatingIcon, svc.iconParams);
        }
        if (svc.speedLimitIcon.getParent() != null) {
            svc.windowManager.updateViewLayout(svc.speedLimitIcon, svc.speedLimitIconParams);
        }
    }
}
