/*
 * Shows an error message with a change button and a cancel button, themed for day or night. Being
 * abstract, it is used only through the static show, which builds and displays a new AlertDialog
 * on each call. The change button hands the context and listener to
 * CreateDirectoryConfirmListener.
 */
package pl.welrira.roger.ui.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

import unnamed.CreateDirectoryConfirmListener;
import unnamed.NoOpClickListener;

public abstract class VideoResolutionErrorDialog {
    public static void show(
            Context context,
            String errorMessage,
            VideoResolutionErrorDialogListener listener
    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context,
                NightModeController.getInstance().isNightMode() ?
                        R.style.AppDialogNight :
                        R.style.AppDialogDay
        );

        builder.setMessage(errorMessage);
        builder.setPositiveButton(R.string.btn_change, new CreateDirectoryConfirmListener(context, listener));
        builder.setNegativeButton(android.R.string.cancel, new NoOpClickListener());

        // Shown at once and not managed by a fragment, so it is not recreated after a
        // configuration change. The context must be one that can host a window, such as an
        // Activity.
        builder.create().show();
    }

    public interface VideoResolutionErrorDialogListener {
        void onVideoResolutionChanged();
    }

}
