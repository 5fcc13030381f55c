/*
 * Forwards a date chosen in a picker dialog to the fragment's host activity. This happens only
 * when that activity itself listens for date sets and the fragment's dialog exists and was not
 * cancelled. In every other case the selection is dropped.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentActivity;

import pl.tellezo.android.utils.widget.dialogs.DatePickerDialogFragment;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final DatePickerDialogFragment fragment;

    public DatePickerListener(DatePickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof DatePickerDialog.OnDateSetListener && fragment.dialog != null && !fragment.dialog.cancelled) {
            ((DatePickerDialog.OnDateSetListener) activity).onDateSet(view, year, month, dayOfMonth);
        }
    }

}
