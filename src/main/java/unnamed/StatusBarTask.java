/*
 * Runnable that performs one StatusBarFragment action chosen by its code. Code 2 shows the
 * inactive-internet dialog and stops the pending connection work on the fragment's handler. Code 3
 * shows the inactive-GPS dialog and stops the stats task. Code 0 throws, and any other code
 * collapses the drop-down.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;

import pl.welrira.roger.ui.fragments.StatusBarFragment;
import pl.welrira.rysiek.R;

public final class StatusBarTask implements Runnable {

    public final int action;
    /** Parent fragment */
    public final StatusBarFragment fragment;

    public StatusBarTask(StatusBarFragment statusFragment, int action) {
        this.action = action;
        this.fragment = statusFragment;
    }

    @Override
    public final void run() {
        switch(this.action)
        {
            case 0:
                this.fragment.getClass();
                // always fails with a NullPointerException
                throw null;
            // The default label sits above cases 2 and 3 but matches only codes that no case
            // names, such as 1.
            default:
                this.fragment.toggleDropDownState(false);
                break;
            case 2:
                // getActivity is null once the fragment is detached; the dialog needs an activity
                // context, so the action is skipped without stopping any handler work.
                if (this.fragment.getActivity() != null) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.fragment.getActivity());
                    builder.setMessage(this.fragment.getResources().getString(R.string.dialog_internet_innactive_error));
                    // A null listener makes OK simply dismiss the dialog.
                    builder.setPositiveButton(this.fragment.getString(android.R.string.ok), null);
                    builder.create().show();
                    Handler handler = this.fragment.handler;
                    // Both the posted connectionTask runnable and queued messages with that code
                    // are removed from the shared handler, so the pending connection work stops
                    // after the user has been told.
                    handler.removeCallbacks(this.fragment.connectionTask);
                    handler.removeMessages(123754);
                }
                break;
            case 3:
                if (this.fragment.getActivity() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
                    builder.setMessage(this.fragment.getResources().getString(R.string.dialog_gps_innactive_error));
                    // The OK button and the dismiss listener are both built around this task.
                    builder.setPositiveButton(this.fragment.getString(android.R.string.ok), new AdapterClickListener(this, 1));
                    Dialog alertDialog = builder.create();
                    alertDialog.setOnDismissListener(new StatusBarDialogListener(this));
                    alertDialog.show();
                    // Unlike case 2, only the stats task is cancelled; queued handler messages are
                    // left alone.
                    this.fragment.handler.removeCallbacks(this.fragment.statsTask);
                }
                break;
        }
    }
}
