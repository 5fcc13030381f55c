/*
 * One listener class serves two gesture targets, chosen by kind when it is built. The one-argument
 * constructor always gives kind 0 with the floating icon service, and kind 1 comes with the
 * tutorial layer. Each callback casts target to the type its kind expects, so a target of the
 * wrong type fails with a ClassCastException on the first gesture. For the icon, a confirmed tap
 * either opens the autostart question or runs the report-opening sequence. In that sequence the
 * position is saved before the icon moves, and the report window is added before its page is set
 * and animated in.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.ui.views.floating.FloatingTutorialLayerCompound;

/**
 * Taps, by kind: 0 the floating icon (FloatingIconService): a tap on an icon with the autostart question mark opens
 * the autostart question; otherwise it opens the full-screen report layer on the last page used, moving the icon
 * to the bottom-left corner (the position before is saved), and shows the tutorial over it the first time; 1 the
 * tutorial layer: a swipe closes it on the speed-limit page, a tap just closes it.
 */
public final class FloatingIconGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    /**
     * Only 1 selects the tutorial branch; any other value is handled as the floating icon.
     */
    public final int kind;

    public FloatingIconGestureListener(FloatingIconService service) {
        this(service, 0);
    }

    public FloatingIconGestureListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        if (kind == 1) {
            FloatingTutorialLayerCompound tutorial = (FloatingTutorialLayerCompound) target;
            if (tutorial.callback != null) {
                tutorial.callback.closeTutorial(false);
            }
            return true;
        }
        FloatingIconService svc = (FloatingIconService) target;
        // While either layer is open, the tap returns false and changes nothing, so taps on the
        // icon are ignored while a layer is up.
        if (svc.fullScreenReport.isOpened() || svc.dialogLayer.isOpened()) {
            return false;
        }
        if (svc.floatingIcon.questionMarkIcon.getVisibility() == View.VISIBLE) {
            svc.dialogLayer.open();
            return true;
        }
        FloatingIconService.savePosition(svc);
        FloatingViewStateListener.moveIconTo(svc.restoreListener, svc.screenRect.left, svc.screenRect.bottom, FloatingIconService.FLOATING_ICON_MOVEMENT_DURATION);
        svc.speedLimitIcon.hide();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // copyFrom fills a new params object from longDragParams, so the report window gets the
        // same window settings without sharing that instance.
        params.copyFrom(svc.longDragParams);
        svc.windowManager.addView(svc.fullScreenReport, params);
        svc.fullScreenReport.setPage(AppPreferences.getInstance().getDefaultFloatingPage());
        svc.fullScreenReport.showAnimated();
        // The tutorial is shown on every opening until the preference marks it as run.
        if (!AppPreferences.getInstance().isFloatingTutorialRunned()) {
            svc.reportCallback.showTutorial();
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (kind == 1) {
            FloatingTutorialLayerCompound tutorial = (FloatingTutorialLayerCompound) target;
            if (tutorial.callback != null) {
                tutorial.callback.closeTutorial(true);
            }
            return true;
        }
        // For the icon, flings are left unconsumed.
        return false;
    }
}
