/*
 * Callback interface with one method that gets the dismissed dialog and its tag.
 */
package pl.tellezo.android.utils.widget.dialogs;

/**
 * Told when a {@linkplain BetterDialogFragment} is dismissed; the dialog's target fragment or activity implements it.
 */
public interface OnDialogDismissListener {
    void onDialogDismiss(BetterDialogFragment dialog, String tag);
}
