package unnamed;

import pl.welrira.roger.localization.GpsController;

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
        }
    }
}
