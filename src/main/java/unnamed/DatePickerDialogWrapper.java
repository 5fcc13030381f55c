/*
 * Extends the platform date picker only to record a cancel. A date listener can check the public
 * flag before it uses the chosen date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The date picker dialog of {@linkplain pl.tellezo.android.utils.widget.dialogs.DatePickerDialogFragment}; it
 * remembers a cancel, so that {@linkplain DatePickerListener} passes on no date after one.
 */
public class DatePickerDialogWrapper extends DatePickerDialog {
    /**
     * Starts false, and only cancel() in this class sets it.
     */
    public boolean cancelled = false;

    public DatePickerDialogWrapper(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }

    @Override
    public void cancel() {
        // Set before super.cancel(), so anything that runs during the cancel already sees the
        // flag.
        cancelled = true;
        super.cancel();
    }
}
