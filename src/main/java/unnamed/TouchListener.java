package unnamed;

import android.view.MotionEvent;
import android.view.View;

import pl.welrira.roger.ui.activities.navigation.panels.ReportPanel;

/**
 * Touch listener chosen by kind. Kind 1: a touch outside the open report panel closes it; the
 * touch goes on to the views underneath.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public TouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (kind == 1) {
            ReportPanel panel = (ReportPanel) target;
            if (event.getAction() == MotionEvent.ACTION_DOWN && panel.isOpen()) {
                panel.requestHide();
            }
        }
        return false;
    }
}
