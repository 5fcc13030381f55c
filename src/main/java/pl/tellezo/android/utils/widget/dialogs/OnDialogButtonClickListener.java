package pl.tellezo.android.utils.widget.dialogs;

/**
 * Told of a click on a button of an {@linkplain AlertDialogFragment}; the dialog's target fragment or activity
 * implements it.
 */
public interface OnDialogButtonClickListener {
    /**
     * @param which one of {@linkplain AlertDialogFragment#BUTTON_POSITIVE}, BUTTON_NEUTRAL, BUTTON_NEGATIVE
     */
    void onDialogButtonClick(BetterDialogFragment dialog, String tag, int which);
}
