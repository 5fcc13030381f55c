package pl.tellezo.android.utils.widget.dialogs;

import android.os.Bundle;

/**
 * Creates the dialogs that a {@linkplain DialogController} shows, by tag.
 */
public interface DialogBuilder {
    /**
     * @param tag  the tag of the dialog to create
     * @param args arguments given to {@linkplain DialogController#showDialog(String, Bundle)}
     * @return the new dialog, or {@code null} for a tag this builder doesn't know
     */
    BetterDialogFragment createDialog(String tag, Bundle args);
}
