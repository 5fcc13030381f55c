/*
 * Drives one touch gesture at a time through fields that keep their values between events.
 * ACTION_DOWN records the icon's window position and the raw finger position, each ACTION_MOVE
 * sets the icon to the start position plus the finger's offset, and ACTION_UP or ACTION_CANCEL
 * ends the drag. Every event is first fed to the service's gesture detector, which is how taps
 * still reach FloatingIconGestureListener even though this listener consumes the events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.services.FloatingIconService;

/**
 * Drags the floating icon: touches go first to the service's gesture detector (taps), a move past the touch slop
 * moves the icon and its speed-limit ring inside screenRect and drives the long-drag layer; the drop is handed to
 * the layer (close or enlarge target) and the new position is kept, relative to the screen, in the preferences.
 */
public final class FloatingIconTouchListener implements View.OnTouchListener {
    public final FloatingIconService service;
    public int startX;
    public int startY;
    /**
     * Raw screen coordinates are used because the icon's window moves with the finger, so
     * view-relative coordinates would shift under it.
     */
    public float touchX;
    public float touchY;
    /**
     * Set once the finger passes the touch slop and kept until the gesture ends, so a tap without
     * movement never saves a position.
     */
    public boolean dragging = false;

    public FloatingIconTouchListener(FloatingIconService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        FloatingIconService svc = service;
        svc.gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A running position animation is stopped, so it does not keep moving the icon
                // against the finger, and the start position read next is where the icon is now.
                if (svc.positionAnimator != null && svc.positionAnimator.isRunning()) {
                    svc.positionAnimator.cancel();
                }
                startX = svc.iconParams.x;
                startY = svc.iconParams.y;
                touchX = event.getRawX();
                touchY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - touchX;
                float dy = event.getRawY() - touchY;
                // Example with a slop of 24 px: dx 10 and dy 15 give about 18 and are ignored,
                // while dx 20 and dy 15 give 25 and start the drag. After that, small moves are
                // followed too.
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    return true;
                }
                dragging = true;
                // Each axis is clamped to screenRect: with left 0 and right 1000, startX 950 plus
                // dx 100 gives 1050, stored as 1000. The ring gets the same position as the icon.
                svc.iconParams.x = svc.speedLimitIconParams.x = Math.max(svc.screenRect.left, Math.min(svc.screenRect.right, (int) (startX + dx)));
                svc.iconParams.y = svc.speedLimitIconParams.y = Math.max(svc.screenRect.top, Math.min(svc.screenRect.bottom, (int) (startY + dy)));
                svc.windowManager.updateViewLayout(svc.floatingIcon, svc.iconParams);
                svc.windowManager.updateViewLayout(svc.speedLimitIcon, svc.speedLimitIconParams);
                svc.longDragLayer.actionMove(false, event.getEventTime() - event.getDownTime(), svc.floatingIcon);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The drop position is turned into screen-relative values, which are kept in
                    // both the position and the scaled fields as well as in the preferences.
                    float[] position = svc.toRelativePosition(svc.iconParams.x, svc.iconParams.y);
                    svc.positionX = svc.scaledX = position[0];
                    svc.positionY = svc.scaledY = position[1];
                    AppPreferences.getInstance().setFloatingIconPosition(position[0], position[1]);
                    svc.longDragLayer.actionUp(AppPreferences.getInstance().isFloatingIconFromAutostart(), svc.floatingIcon);
                }
                return true;
            default:
                return false;
        }
    }
}
