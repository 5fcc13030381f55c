package pl.tellezo.android.utils.widget.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

/**
 * Dialog window with custom title and message texts and up to three buttons (OK, Cancel, Neutral)
 */
public class AlertDialogFragment extends BetterDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Match the DialogInterface.BUTTON_* values that are passed to onClick as "which".
     */
    public static final int BUTTON_NEGATIVE = -2;
    public static final int BUTTON_NEUTRAL = -3;
    public static final int BUTTON_POSITIVE = -1;
    public static final String ARGS_POSITIVE_BUTTON_TEXT_KEY = AlertDialogFragment.class.getName() + ".args_positive_button_text";
    public static final String ARGS_NEUTRAL_BUTTON_TEXT_KEY = AlertDialogFragment.class.getName() + ".args_neutral_button_text";
    public static final String ARGS_NEGATIVE_BUTTON_TEXT_KEY = AlertDialogFragment.class.getName() + ".args_negative_button_text";
    public static final String ARGS_TITLE_KEY = AlertDialogFragment.class.getName() + ".args_title";
    public static final String ARGS_MESSAGE_KEY = AlertDialogFragment.class.getName() + ".args_message";
    public static final String ARGS_CANCELABLE_KEY = AlertDialogFragment.class.getName() + ".args_cancelable";
    public static final String ARGS_ICON_ID_KEY = AlertDialogFragment.class.getName() + ".args_icon_id";
    public static final String ARGS_EXTRAS_KEY = AlertDialogFragment.class.getName() + ".args_extras";
    public static final String ARGS_CUSTOM_VIEW_KEY = AlertDialogFragment.class.getName() + ".args_custom_view";

    @SuppressWarnings("WeakerAccess")
    public CharSequence positiveButtonText = null;
    @SuppressWarnings("WeakerAccess")
    public CharSequence neutralButtonText = null;
    @SuppressWarnings("WeakerAccess")
    public CharSequence negativeButtonText = null;
    @SuppressWarnings("WeakerAccess")
    public CharSequence message = null;
    @SuppressWarnings("WeakerAccess")
    public View customView = null;
    @SuppressWarnings("WeakerAccess")
    public String title = null;
    @SuppressWarnings("WeakerAccess")
    public Bundle extras = null;
    @SuppressWarnings("WeakerAccess")
    public int customViewId = 0;
    @SuppressWarnings("WeakerAccess")
    public boolean cancelable = true;
    @SuppressWarnings("WeakerAccess")
    public int iconId = 0;

    /**
     * @return default {@linkplain AlertDialogFragment} instance with no buttons, empty title and message
     */
    public static AlertDialogFragment create() {
        return new AlertDialogFragment();
    }

    /**
     * Creates instance of {@linkplain AlertDialog} to be shown as this fragment dialog.
     * Should be overridden to provide a subclass instance if an Alert Dialog
     * will not fit specific client expectations.
     *
     * @param savedInstanceState The last saved instance state of the AlertDialog fragment
     * according to the onSaveInstanceState mechanism.
     * @return an instance of AlertDialog to be shown as a dialog
     */
    @SuppressWarnings("WeakerAccess")
    public AlertDialog createDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;
        // The theme is chosen once, when the dialog is created; switching night mode later does
        // not restyle an open dialog.
        if (NightModeController.getInstance().isNightMode())
            builder = new AlertDialog.Builder(getActivity(), R.style.AppDialogNight);
        else
            builder = new AlertDialog.Builder(getActivity(), R.style.AppDialogDay);
        return builder.create();
    }

    /**
     * Gets custom view object inserted inside the dialog.
     * @return View inflated from the layout set by {@linkplain #setCustomView(int)}
     */
    public View getCustomView() {
        return customView;
    }

    /**
     * Gets layout ID used to instantiate inside the dialog by {@linkplain LayoutInflater} prior to
     * the dialog showing.
     *
     * @return layout ID or zero if no custom view is defined to be inside the dialog
     *
     * @see #setCustomView(int)
     */
    public int getCustomViewId() {
        return customViewId;
    }

    /**
     * Gets extra Bundle stored with the dialog
     * @return Bundle set by {@linkplain #setExtras(Bundle)}
     *
     * @see OnDialogButtonClickListener
     * @see OnDialogDismissListener
     */
    public Bundle getExtras() {
        return extras;
    }

    /**
     * Gets icon (image) ID shown as the part of the dialog
     * @return icon ID
     * @see #setIconId(int)
     */
    public int getIconId() {
        return iconId;
    }

    /**
     * Gets text of the dialog
     * @return text set by {@linkplain #setMessage(CharSequence)}
     */
    public CharSequence getMessage() {
        return message;
    }

    /**
     * Gets text of the negative button
     * @return text set by {@linkplain #setNegativeButton(CharSequence)}
     */
    public CharSequence getNegativeButtonText() {
        return negativeButtonText;
    }

    /**
     * Gets text of the neutral button
     * @return text set by {@linkplain #setNeutralButton(CharSequence)}
     */
    public CharSequence getNeutralButtonText() {
        return neutralButtonText;
    }

    /**
     * Gets text of the positive (OK) button
     * @return text set by {@linkplain #setPositiveButton(CharSequence)}
     */
    public CharSequence getPositiveButtonText() {
        return positiveButtonText;
    }

    /**
     * Gets title of the dialog
     * @return text set by {@linkplain #setTitle(String)}
     */
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * The target fragment takes precedence; the activity is used only when the target does not
     * implement the listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        OnDialogButtonClickListener listener = null;
        Fragment fr = getTargetFragment();
        if (fr instanceof OnDialogButtonClickListener)
            listener = (OnDialogButtonClickListener) fr;
        else {
            FragmentActivity activity = getActivity();
            if (activity instanceof OnDialogButtonClickListener)
                listener = (OnDialogButtonClickListener) activity;
        }

        if (listener != null)
            listener.onDialogButtonClick(this, getTag(), which);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved state overrides any values set before showing, so fields survive recreation. The
        // custom View itself is not saved; it is inflated again below.
        if (savedInstanceState != null) {
            positiveButtonText = savedInstanceState.getCharSequence(ARGS_POSITIVE_BUTTON_TEXT_KEY);
            neutralButtonText = savedInstanceState.getCharSequence(ARGS_NEUTRAL_BUTTON_TEXT_KEY);
            negativeButtonText = savedInstanceState.getCharSequence(ARGS_NEGATIVE_BUTTON_TEXT_KEY);
            title = savedInstanceState.getString(ARGS_TITLE_KEY);
            message = savedInstanceState.getCharSequence(ARGS_MESSAGE_KEY);
            cancelable = savedInstanceState.getBoolean(ARGS_CANCELABLE_KEY);
            iconId = savedInstanceState.getInt(ARGS_ICON_ID_KEY);
            extras = savedInstanceState.getBundle(ARGS_EXTRAS_KEY);
            customViewId = savedInstanceState.getInt(ARGS_CUSTOM_VIEW_KEY);
        }
        AlertDialog dialog = createDialog(savedInstanceState);
        if (title != null)
            dialog.setTitle(title);
        if (message != null)
            dialog.setMessage(message);
        // Only positive resource ids are applied; 0 means no icon.
        if (iconId > 0)
            dialog.setIcon(iconId);
        // A button is added only when its text is not null, so null text hides that button.
        if (positiveButtonText != null)
            dialog.setButton(BUTTON_POSITIVE, positiveButtonText, this);
        if (neutralButtonText != null)
            dialog.setButton(BUTTON_NEUTRAL, neutralButtonText, this);
        if (negativeButtonText != null)
            dialog.setButton(BUTTON_NEGATIVE, negativeButtonText, this);
        dialog.setCancelable(cancelable);
        // One flag drives both the back key and an outside touch, so they always agree.
        dialog.setCanceledOnTouchOutside(cancelable);
        if (customViewId > 0) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated without a parent, so the layout's root layout params are ignored.
            customView = inflater.inflate(customViewId, null);
            dialog.setView(customView);
        }

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putCharSequence(ARGS_POSITIVE_BUTTON_TEXT_KEY, positiveButtonText);
        savedInstanceState.putCharSequence(ARGS_NEUTRAL_BUTTON_TEXT_KEY, neutralButtonText);
        savedInstanceState.putCharSequence(ARGS_NEGATIVE_BUTTON_TEXT_KEY, negativeButtonText);
        // Written as a CharSequence but read back with getString; this works as long as the stored
        // value is a String.
        savedInstanceState.putCharSequence(ARGS_TITLE_KEY, title);
        savedInstanceState.putCharSequence(ARGS_MESSAGE_KEY, message);
        savedInstanceState.putBoolean(ARGS_CANCELABLE_KEY, cancelable);
        savedInstanceState.putInt(ARGS_ICON_ID_KEY, iconId);
        savedInstanceState.putBundle(ARGS_EXTRAS_KEY, extras);
        savedInstanceState.putInt(ARGS_CUSTOM_VIEW_KEY, customViewId);
    }

    /**
     * Stored only in the field; onCreateDialog copies it to the dialog, so changing it after
     * creation has no effect on a showing dialog.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Sets custom view ID to inflate inside the dialog prior to showing
     * @param layoutId layout resource ID to be inflate
     * @see #getCustomView()
     */
    public void setCustomView(int layoutId) {
        this.customViewId = layoutId;
    }

    /**
     * Sets extra Bundle value stored with the dialog
     *
     * @param extras bundle kept with the dialog and its saved state
     */
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Sets icon i.e. image shown inside the dialog
     * @param iconId icon resource ID to be shown inside the dialog
     */
    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * Sets text of the dialog
     * @param message text
     */
    public void setMessage(CharSequence message) {
        this.message = message;
    }

    /**
     * Sets text of negative button
     */
    public void setNegativeButton(CharSequence text) {
        this.negativeButtonText = text;
    }

    /**
     * Sets text of neutral button
     */
    public void setNeutralButton(CharSequence text) {
        this.neutralButtonText = text;
    }

    /**
     * Sets text of positive button
     */
    public void setPositiveButton(CharSequence text) {
        this.positiveButtonText = text;
    }

    /**
     * Sets text of the dialog title
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
