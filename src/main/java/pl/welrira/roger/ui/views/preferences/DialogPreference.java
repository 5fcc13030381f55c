/*
 * Opens an AlertDialog when the row is tapped, built from an inflated layout or else a plain
 * message, and reports whether it closed through the positive button. Subclasses hook in at three
 * points: onBindDialogView for the content view, onPrepareDialogBuilder for the builder and
 * onDialogClosed for the result. showDialog resets clickedButton to negative and button clicks
 * update it. onDismiss reads it, so a close without pressing the positive button counts as
 * negative.
 */
package pl.welrira.roger.ui.views.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AlertDialog;

import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

public class DialogPreference extends Preference implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
	
	public CharSequence dialogTitle;
	public CharSequence dialogMessage;
	public CharSequence positiveButtonText;
	public CharSequence negativeButtonText;
	public int dialogLayoutResource;
	public AlertDialog.Builder builder;
	/**
	 * When true, the soft keyboard is requested visible as the dialog opens.
	 */
	public boolean openWithKeyboard = false; 
	public AlertDialog dialog;
	/**
	 * DialogInterface button code of the last click; this object listens to both buttons.
	 */
	public int clickedButton;
	public TextView dialogTitleView;

	public DialogPreference(Context context) {
		super(context);
		setOnClickListener(this);
		positiveButtonText = context.getString(android.R.string.ok);
		negativeButtonText = context.getString(android.R.string.cancel);
	}
	
    /**
     * Returns false here; an override returning true asks for the keyboard to be always visible.
     */
    @SuppressWarnings("SameReturnValue")
	public boolean needInputMethod () {
		return false;
	}

    public void setDialogTitle(int dialogTitleResId) {
		setDialogTitle(getContext().getString(dialogTitleResId));
	}

	public void setNegativeButtonText(int negativeButtonTextResId) {
		setNegativeButtonText(getContext().getString(negativeButtonTextResId));
	}

	public void setPositiveButtonText(int positiveButtonTextResId) {
		setPositiveButtonText(getContext().getString(positiveButtonTextResId));
	}

	public void setDialogTitle(CharSequence dialogTitle) {
		this.dialogTitle = dialogTitle;
	}

	public void setNegativeButtonText(CharSequence negativeButtonText) {
		this.negativeButtonText = negativeButtonText;
	}

	public void setPositiveButtonText(CharSequence positiveButtonText) {
		this.positiveButtonText = positiveButtonText;
	}

	/**
	 * A layout without R.id.preference_dialog_title leaves dialogTitleView null, and showDialog
	 * then skips the title.
	 */
	@CallSuper
	public void onBindDialogView(View view) {
		// Subclasses overriding this must call super so dialogTitleView is found before the title is
		// set.
		dialogTitleView	= (TextView)view.findViewById(R.id.preference_dialog_title);
	}

	public void onDialogClosed(boolean positiveResult) {
		// nothing to do here
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		clickedButton = which;
	}

	/**
	 * Clearing dialog lets the next tap on the row build a fresh dialog.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		this.dialog = null;
		onDialogClosed(clickedButton == DialogInterface.BUTTON_POSITIVE);
	}

	@SuppressWarnings("EmptyMethod")
	public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// empty method
	}

	public void setDialogLayoutResource(int dialogLayoutResource) {
		this.dialogLayoutResource = dialogLayoutResource;
	}

	public void setDialogMessage(CharSequence dialogMessage) {
		this.dialogMessage = dialogMessage;
	}

	public void setOpenWithKeyboard(boolean openWithKeyboard) {
		this.openWithKeyboard = openWithKeyboard;
	}

	/**
	 * Steps run in this order: reset clickedButton, set the buttons, bind the content, then
	 * onPrepareDialogBuilder last so a subclass can adjust anything before create. A non-null
	 * state is restored into the new dialog before it is shown.
	 */
	public void showDialog(Bundle state) {
		clickedButton = DialogInterface.BUTTON_NEGATIVE;
		builder = new AlertDialog.Builder(getContext(),NightModeController.getInstance().isNightMode() ? R.style.AppDialogNight : R.style.AppDialogDay);
		builder.setPositiveButton(positiveButtonText,this);
		builder.setNegativeButton(negativeButtonText,this);

		View contentView = null;
		
		// The default 0 means no layout, so the message branch below is used.
		if (dialogLayoutResource > 0) {
			contentView = LayoutInflater.from(getContext()).inflate(dialogLayoutResource,null);
		}


		// dialogTitle only appears through the layout's own title view; the builder's title is
		// never set, so the message branch shows no title.
		if(contentView != null) {
		    onBindDialogView(contentView);
			if((dialogTitle != null) && (dialogTitleView != null)){
				dialogTitleView.setText(dialogTitle);
			}
			builder.setView(contentView);
		} else builder.setMessage(dialogMessage);
		onPrepareDialogBuilder(builder);
		
		dialog = builder.create();
		if (state != null) dialog.onRestoreInstanceState(state);
		if (needInputMethod()) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		dialog.setOnDismissListener(this);
		// When needInputMethod and openWithKeyboard both hold, this later setting replaces the
		// always-visible mode.
		if (openWithKeyboard) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();

	}

	/**
	 * Taps while a dialog is showing are ignored, so dialogs never stack.
	 */
	@Override
	public void onClick(View v) {
		if (dialog == null || !dialog.isShowing())
			showDialog(null);
	}
}
