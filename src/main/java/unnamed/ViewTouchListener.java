/*
 * One listener serves several overlays, chosen by kind. The target is cast to the type that kind
 * expects, so the target and kind passed to the constructor must match.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import pl.welrira.roger.ui.views.NavigationFabDialog;
import pl.welrira.roger.ui.views.floating.FloatingTutorialLayerCompound;

/**
 * Touches on an overlay, by kind: 3 the card of NavigationFabDialog (a touch restarts its hide
 * timer and does not close it), 4 ReportConfirmationView (touches stay on it, off the map below),
 * 5 FloatingTutorialLayerCompound (touches go to its gesture detector).
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public ViewTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 3:
                NavigationFabDialog dialog = (NavigationFabDialog) target;
                // Only a press in dialog state 3 restarts the timer. Moves and the release of the
                // same gesture do not, so one touch restarts it once.
                if (event.getAction() == MotionEvent.ACTION_DOWN && dialog.dialogState == 3) {
                    dialog.resetTimer();
                }
                // Returning true consumes every event, so nothing under the card receives the
                // touch.
                return true;
            case 5:
                // The detector's own result decides whether the event is consumed, so touches it
                // ignores fall through to the views below.
                return ((FloatingTutorialLayerCompound) target).gestureDetector.onTouchEvent(event);
            default:
                // Kind 4 and any other kind land here and consume the touch without acting on it.
                return true;
        }
    }
}
