/*
 * A dialog preference that edits one string in an EditTextV3 inflated from preference_dialog_edit.
 * The field is prefilled from the row's summary. On a positive close the entered text is stored
 * and passed to the change listener.
 */
package pl.welrira.roger.ui.views.preferences;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import pl.welrira.roger.ui.views.EditTextV3;
import pl.welrira.rysiek.R;

@SuppressWarnings("unused")
public class EditPreference extends DialogPreference {

	public String text;
	public int inputType;
	public CharSequence hint;
	public EditTextV3 editText;

	public EditPreference(Context context) {
		super(context);
		// TYPE_NULL stands for unset; onBindDialogView then leaves the field's own input type
		// alone.
		inputType = InputType.TYPE_NULL;
		setDialogLayoutResource(R.layout.preference_dialog_edit);
		setPositiveButtonText(android.R.string.ok);
	}

	public String getText() {
		return text;
	}

	@Override
	public void onBindDialogView(View contentView) {
		super.onBindDialogView(contentView);
		editText = (EditTextV3)contentView.findViewById(R.id.preference_dialog_edittext);
		editText.getEditText().setSelectAllOnFocus(true);
		if(inputType != InputType.TYPE_NULL) {
			editText.getEditText().setInputType(inputType);
		}
		if(mSummary != null) {
			editText.setValue(mSummary.toString());
		}
		if(hint != null) {
			editText.setHint(hint.toString());
		}
	}

	/**
	 * The listener's return value is ignored and text is stored either way; a negative close
	 * leaves text unchanged.
	 */
	@Override
	public void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if(positiveResult) {
			text = editText.getValue();
			callChangeListener(text);
		}
	}

	public void setHint(CharSequence hint) {
		this.hint = hint;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
}
