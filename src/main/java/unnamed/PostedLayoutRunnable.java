/*
 * Each posting passes the object its body needs: a GpsController for index 1, and a
 * FloatingIconService for 2 and 3. Any other index has no case and runs nothing. A target of the
 * wrong type throws ClassCastException when the task runs.
 */
package unnamed;

import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.services.FloatingIconService;

/**
 * One Runnable for several posted tasks; index picks the body and target is cast to the type that
 * body expects.
 */
public final class PostedLayoutRunnable implements Runnable {
    public final Object target;
    public final int index;

    public PostedLayoutRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 1:
                // GpsController's timeout: no fix for 5 s, so the tracker is told of a missing one.
                ((GpsController) target).locationState.onLocationChanged(null);
                break;
            case 2:
                // The floating icon's first layout: its size places it inside the dragging bounds.
                FloatingIconService service = (FloatingIconService) target;
                // Width and height are read when the task runs rather than when it is posted,
                // because a view reports 0 for both until its first layout pass.
                service.iconStateListener.onMeasured(service.floatingIcon.getWidth(), service.floatingIcon.getHeight());
                break;
            case 3:
                // The full-screen report has faded out: its window goes and the icon returns to where it was.
                FloatingIconService hidden = (FloatingIconService) target;
                hidden.closeFullScreenReport();
                FloatingIconService.restorePosition(hidden);
                break;
        }
    }
}
