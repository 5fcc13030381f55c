/*
 * Any kind other than 15 does nothing when it runs.
 */
package unnamed;

import com.welrira.net.protocol.response.ErrorResponse;

import pl.welrira.roger.ui.fragments.StatsPointFragment;
import pl.welrira.roger.utils.ErrorUtils;

/**
 * Server error answers shown on a screen, chosen by kind: 15, the points page's Facebook identifier
 * (target: the page's FacebookShareListener), which ends the loading and shows the error's message.
 */
public final class ResponseRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final ErrorResponse error;

    public ResponseRunnable(int kind, Object target, ErrorResponse error) {
        this.kind = kind;
        this.target = target;
        this.error = error;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                StatsPointFragment fragment = ((FacebookShareListener) target).fragment;
                // A detached fragment has no activity to build the message or show a dialog with,
                // so the error is dropped.
                if (fragment.getActivity() == null) {
                    return;
                }
                // Passes true to the progress helper before the error dialog is shown, and the
                // message is built with the activity as its context.
                StatsPointFragment.updateProgressVisibility(fragment, true);
                fragment.showErrorDialog(ErrorUtils.getDisplayableMessage(fragment.getActivity(), error));
                break;
            }
        }
    }
}
