/*
 * The kind 0 task posts itself again, so once posted it redraws every frameDelay ms until it is
 * removed from the handler. Kind 1 clears animating before its final invalidate.
 */
package unnamed;

import pl.welrira.roger.ui.compounds.speedlimit.AnimatedSpeedOMeterView;

/**
 * Frame tasks of the speedometer: kind 0 redraws it and runs again after frameDelay until
 * onApplicationClose removes it; kind 1 ends the animation and redraws once.
 */
public final class SpeedOMeterTask implements Runnable {
    public final AnimatedSpeedOMeterView view;
    public final int kind;

    public SpeedOMeterTask(AnimatedSpeedOMeterView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            view.invalidate();
            view.handler.postDelayed(this, view.frameDelay);
        } else {
            view.animating = false;
            view.invalidate();
        }
    }
}
