package pl.tellezo.android.utils.widget.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Standard {@linkplain DialogFragment} with two additional features:
 * <li>possibility to specify {@linkplain OnDialogDismissListener} other than parent activity
 * <li>possibility to ignore lost state when the {@linkplain DialogFragment} is shown
 */
public class BetterDialogFragment extends DialogFragment {

	/**
	 * Forwards the cancel to the target fragment if it implements the listener, otherwise to the
	 * activity; with neither, nothing is notified.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);

		OnDialogCancelListener listener = null;

		final Fragment targetFragment = getTargetFragment();

		if (targetFragment instanceof OnDialogCancelListener) {
			listener = (OnDialogCancelListener) targetFragment;
		} else {
			final FragmentActivity activity = getActivity();

			if (activity instanceof OnDialogCancelListener) {
				listener = (OnDialogCancelListener) activity;
			}
		}

		if (listener != null) {
			listener.onDialogCancel(this, getTag());
		}
	}

	/**
	 * Listener lookup works the same way as in onCancel; a dismiss also follows a cancel, so both
	 * callbacks can fire.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		OnDialogDismissListener listener = null;

		final Fragment targetFragment = getTargetFragment();

		if (targetFragment instanceof OnDialogDismissListener) {
			listener = (OnDialogDismissListener) targetFragment;
		} else {
			final FragmentActivity activity = getActivity();

			if (activity instanceof OnDialogDismissListener) {
				listener = (OnDialogDismissListener) activity;
			}
		}

		if (listener != null) {
			listener.onDialogDismiss(this, getTag());
		}
	}

	/**
	 * Works exactly like {@linkplain #show(FragmentManager, String)} - the only difference is that it uses
	 * {@linkplain FragmentTransaction#commitAllowingStateLoss()} instead of {@linkplain FragmentTransaction#commit()}.
	 *
	 * @param manager fragment manager used to add or replace fragment in transaction
	 * @param tag tag to be assigned to the fragment in fragment manager
	 */
	public void showAllowingStateLoss(FragmentManager manager, String tag) {
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		// Committing after onSaveInstanceState does not throw; the dialog may be lost if the state
		// is restored.
		ft.commitAllowingStateLoss();
	}
}
