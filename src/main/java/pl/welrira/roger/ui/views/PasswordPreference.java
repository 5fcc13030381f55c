/*
 * Shows a dialog with old, new and repeated-new password fields and checks them when OK is
 * pressed. Any failed check reopens the dialog with an error message and the typed old and new
 * values filled back in; a full pass copies them into oldPassword and newPassword for the getters.
 * errorResId, enteredOld and enteredNew carry that state from onDialogClosed to the next
 * onPrepareDialogBuilder.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import pl.welrira.roger.ui.views.preferences.DialogPreference;
import pl.welrira.rysiek.R;

public class PasswordPreference extends DialogPreference {

	public String newPassword;

	public String oldPassword;

	public EditTextV3 repeatedPasswordView;

	public EditTextV3 newPasswordView;

	public EditTextV3 oldPasswordView;

	public TextView errorTextView;

	/**
	 * 0 means no error; set by showDialogWithError and reset to 0 once onPrepareDialogBuilder
	 * shows it.
	 */
	public int errorResId;

	/**
	 * Typed values kept only across a reopen after a failed check; cleared otherwise.
	 */
	public String enteredOld;

	public String enteredNew;

	public PasswordPreference(Context context) {
		super(context);
		setDialogLayoutResource(R.layout.setting_password);
		setPositiveButtonText(android.R.string.ok);
	}

	public String getNewPassword() {
		return newPassword;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	@Override
	public void onBindDialogView(View v) {
		super.onBindDialogView(v);
		oldPasswordView = (EditTextV3) v.findViewById(R.id.setting_password_old);
		newPasswordView = (EditTextV3) v.findViewById(R.id.setting_password_new);
		repeatedPasswordView = (EditTextV3) v.findViewById(R.id.setting_password_repeated_new);
		errorTextView = (TextView) v.findViewById(R.id.setting_password_error_text);
	}

	@Override
	public void onBindView(View v) {
		super.onBindView(v);
		TextView summary = (TextView) v.findViewById(android.R.id.summary);
		summary.setInputType(android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	@Override
	public void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);

		// Checks run in order and the first failure wins: empty old, empty new, empty repeat, then
		// a mismatch. For example, old "a", new "b" and repeat "c" reach the not-equal error.
		if (positiveResult) {
			enteredOld = oldPasswordView.getValue();
			enteredNew = newPasswordView.getValue();
			String enteredRepNew = repeatedPasswordView.getValue();

			if (TextUtils.isEmpty(enteredOld)) {
				showDialogWithError(null, R.string.error_please_insert_old_password);
			} else if (TextUtils.isEmpty(enteredNew)) {
				showDialogWithError(null, R.string.error_please_insert_new_password);
			} else if (TextUtils.isEmpty(enteredRepNew)) {
				showDialogWithError(null, R.string.error_please_repeat_new_password);
			} else if (!enteredNew.equals(enteredRepNew)) {
				showDialogWithError(null, R.string.error_inserted_passwords_are_not_equal);
			} else {
				oldPassword = enteredOld;
				newPassword = enteredNew;
				errorResId = 0;
				// Cleared so the next normal open starts with empty fields.
				enteredOld = enteredNew = null;
			}
		} else {
			errorResId = 0;
			enteredOld = enteredNew = null;
		}

	}

	@Override
	public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		// Relies on the views found in onBindDialogView being set before this runs.
		if (errorResId > 0) {
			errorTextView.setText(errorResId);
			errorTextView.setVisibility(View.VISIBLE);
			errorResId = 0;
		} else {
			errorTextView.setVisibility(View.GONE);
		}
		// Only the old and new fields get values back; the repeated field is not set here.
		oldPasswordView.setValue(enteredOld);
		newPasswordView.setValue(enteredNew);
		// We need to focus the intially focusable inputs
		if (!TextUtils.isEmpty(enteredOld)) {
			// Example: old "a" with new empty focuses the new field; both filled focuses the
			// repeated field.
			if (!TextUtils.isEmpty(enteredNew)) {
				repeatedPasswordView.requestFocus();
			} else {
				newPasswordView.requestFocus();
			}
		} else {
			oldPasswordView.requestFocus();
		}
		// Cleared after refilling so a later open without an error starts empty.
		enteredOld = enteredNew = null;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public void showDialogWithError(Bundle dialogBundle, int errorResId) {
		// Stored before showDialog so the builder step sees the error when the dialog is rebuilt.
		this.errorResId = errorResId;
		super.showDialog(dialogBundle);
	}

}
