/*
 * Swipe-dismiss listener for a snackbar that hides the view and reports a dismiss when it is
 * swiped away, and pauses or resumes the SnackbarManager timeout while the user drags. Drag states
 * 1 and 2 pause the current record and drop its pending handler messages. State 0 clears the pause
 * and schedules the record again. Both paths change the record only under the manager's lock and
 * only when this bar's token is the current one.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarDismissListener implements SwipeDismissBehavior.OnDismissListener {
    public final BaseTransientBottomBar snackbar;

    public SnackbarDismissListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.snackbar = baseTransientBottomBar;
    }

    @Override
    public void onDismiss(View view) {
        // The view is hidden before the dismiss is dispatched with event code 0.
        view.setVisibility(View.GONE);
        this.snackbar.dispatchDismiss(0);
    }

    @Override
    public final void onDragStateChanged(int newState) {
        BaseTransientBottomBar baseTransientBottomBar = this.snackbar;
        // Other drag states fall through without touching the manager.
        if (newState == 0) {
            SnackbarManager instance = SnackbarManager.getInstance();
            TransientBarToken transientBarToken = baseTransientBottomBar.h;
            synchronized (instance.lock) {
                if (instance.isCurrent(transientBarToken)) {
                    SnackbarRecord snackbarRecord = instance.current;
                    // Testing paused first means a record that was never paused is not scheduled a
                    // second time.
                    if (snackbarRecord.paused) {
                        snackbarRecord.paused = false;
                        instance.scheduleRecord(snackbarRecord);
                    }
                }
            }
        } else if (newState == 1 || newState == 2) {
            SnackbarManager instance2 = SnackbarManager.getInstance();
            TransientBarToken transientBarToken2 = baseTransientBottomBar.h;
            synchronized (instance2.lock) {
                if (instance2.isCurrent(transientBarToken2)) {
                    SnackbarRecord snackbarRecord2 = instance2.current;
                    // The record is the message token, so this removes only messages posted with
                    // it, including its pending timeout.
                    if (!snackbarRecord2.paused) {
                        snackbarRecord2.paused = true;
                        instance2.handler.removeCallbacksAndMessages(snackbarRecord2);
                    }
                }
            }
        }
    }
}
