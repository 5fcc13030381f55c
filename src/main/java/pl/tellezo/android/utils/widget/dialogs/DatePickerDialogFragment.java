package pl.tellezo.android.utils.widget.dialogs;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

import unnamed.DatePickerDialogWrapper;
import unnamed.DatePickerListener;

/**
 * Dialog to picking date (year, month, day)
 */
public class DatePickerDialogFragment extends BetterDialogFragment {
	/** Current day dialog window is showing, 1 to 31 */
	public static final String KEY_DAY = DatePickerDialogFragment.class.getName() + ".day";
	/** Current month dialog window is showing, 0 to 11 */
	public static final String KEY_MONTH = DatePickerDialogFragment.class.getName() + ".month";
	/** Current year dialog window is showing */
	public static final String KEY_YEAR = DatePickerDialogFragment.class.getName() + ".year";

	/** Selected day of month */
	public int day = -1;
	/** The date picker dialog created by {@linkplain #onCreateDialog(Bundle)} */
	public DatePickerDialogWrapper dialog = null;
	/** Selected month */
	public int month = -1;
	/** Selected year */
	public int year = -1;

	/**
	 * Creates new fragment instance.
	 * @return new {@linkplain DatePickerDialogFragment} instance
	 */
	public static DatePickerDialogFragment create() {
		return new DatePickerDialogFragment();
	}

	/**
	 * Creates new instance to be shown as the dialog.
	 *
	 * @return Dialog instance
	 */
	@Override
	public AlertDialog onCreateDialog(Bundle savedInstanceState) {
		// Saved values take precedence over fields set before showing.
		if (savedInstanceState != null) {
			year = savedInstanceState.getInt(KEY_YEAR);
			month = savedInstanceState.getInt(KEY_MONTH);
			day = savedInstanceState.getInt(KEY_DAY);
		}

		Calendar cal = Calendar.getInstance();
		// -1 marks a field that was never set; each unset field falls back to today separately.
		// For example, year 2020 with month and day unset uses today's month and day in 2020.
		if (year < 0) {
			year = cal.get(Calendar.YEAR);
		}

		if (month < 0) {
			month = cal.get(Calendar.MONTH);
		}

		if (day < 0) {
			day = cal.get(Calendar.DATE);
		}

		dialog = new DatePickerDialogWrapper(getActivity(), new DatePickerListener(this), year, month, day);
		return dialog;
	}

	/**
	 * Gets reference of the internal date picker view. May be {@code null} if the dialog is not showing (currently created).
	 * @return date picker wrapper view or {@code null}
	 */
	public DatePicker getDatePicker() {
		return dialog == null ? null : dialog.getDatePicker();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Reads the picker directly so that a date changed but not yet confirmed is saved too.
		DatePicker dp = getDatePicker();
		if (dp != null) {
			day = dp.getDayOfMonth();
			month = dp.getMonth();
			year = dp.getYear();
		}
		savedInstanceState.putInt(KEY_DAY, day);
		savedInstanceState.putInt(KEY_MONTH, month);
		savedInstanceState.putInt(KEY_YEAR, year);
	}

	/**
	 * Updates internal data based on values selected in dialog
	 *
	 * @param year of selected date
	 * @param month of selected date
	 * @param day of selected month
	 */
	public void updateDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}
}
