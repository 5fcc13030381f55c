/*
 * Handles a click on a recording by showing a confirmation dialog, themed for night or day mode.
 * Its unlock button passes the activity and the file's name to CreateDirectoryConfirmListener with
 * mode 2, and cancel only closes the dialog.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import pl.welrira.roger.ui.activities.VideoDirectoryActivity;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

public final class UnlockFileClickListener implements View.OnClickListener {
    public final File file;
    public final RecordingsAdapter host;

    public UnlockFileClickListener(RecordingsAdapter hostAdapter, File targetFile) {
        this.host = hostAdapter;
        this.file = targetFile;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View clickedView) {
        RecordingsAdapter adapter = this.host;
        // Only the file's name is passed on, not its path.
        String fileName = this.file.getName();
        VideoDirectoryActivity activity = adapter.activity;
        // Dereferencing the activity throws NullPointerException here, before any dialog is built,
        // when the adapter has no activity.
        activity.getClass();
        AlertDialog.Builder initBuilder = new AlertDialog.Builder(activity, NightModeController.getInstance().isNightMode() ? R.style.AppDialogNight : R.style.AppDialogDay);
        initBuilder.setMessage(R.string.dialog_do_you_want_unlock_file).setPositiveButton(R.string.btn_unlock, new CreateDirectoryConfirmListener(activity, fileName, 2)).setNegativeButton(android.R.string.cancel, null);
        initBuilder.create().show();
    }
}
