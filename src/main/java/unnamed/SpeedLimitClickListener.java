/*
 * Acts only while the confirmation is open and its countdown has not finished, so a tap after
 * expiry or after closing does nothing.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.views.ReportConfirmationView;

/**
 * A tap on the speed limit sign of the confirmation accepts it at once, as if the countdown had
 * run out.
 */
public final class SpeedLimitClickListener implements View.OnClickListener {
    public final ReportConfirmationView view;

    public SpeedLimitClickListener(ReportConfirmationView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        if (view.open && !view.countdownButton.finished) {
            // After marking the button finished, the pending countdown is cancelled and the hide
            // callback gets the same onCountdownEnd a timeout would give.
            view.countdownButton.finish(true);
            view.countdownButton.cancelCountdown();
            view.hideCallback.onCountdownEnd();
        }
    }
}
