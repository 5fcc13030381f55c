/*
 * Callback given both the cancelled dialog and its tag, so one listener can tell several dialogs
 * apart.
 */
package pl.tellezo.android.utils.widget.dialogs;

/**
 * Told when a {@linkplain BetterDialogFragment} is cancelled; the dialog's target fragment or activity implements it.
 */
public interface OnDialogCancelListener {
    void onDialogCancel(BetterDialogFragment dialog, String tag);
}
