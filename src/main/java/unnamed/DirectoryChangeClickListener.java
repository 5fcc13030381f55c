/*
 * Click handler for a directory row's CheckBox in DirectorySelectorActivity's list: a missing
 * directory only gets a snackbar, while an existing one opens a non-cancelable dialog themed by
 * the night-mode setting.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import pl.welrira.roger.ui.activities.DirectorySelectorActivity;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

// Asks for confirmation before switching the recordings directory to the clicked one
public final class DirectoryChangeClickListener implements View.OnClickListener {
    public final DirectoryListAdapter owner;
    public final File directory;

    public DirectoryChangeClickListener(DirectoryListAdapter directoryListAdapter, File file) {
        this.owner = directoryListAdapter;
        this.directory = file;
    }

    @Override
    public void onClick(View v) {
        DirectorySelectorActivity activity = this.owner.activity;
        // The clicked view must be a CheckBox, or this cast throws ClassCastException.
        CheckBox checkBox = (CheckBox) v;
        if (!this.directory.exists()) {
            // When the directory is missing, only the snackbar is shown and no dialog opens.
            Snackbar.make(activity.rootView, R.string.dialog_selected_directory_doesnt_exist, Snackbar.LENGTH_SHORT).show();
        } else {
            // setCancelable(false) leaves the two buttons as the only way out; the change handler
            // gets the activity and 1, and the cancel handler also gets the clicked CheckBox.
            new AlertDialog.Builder(activity,
                    NightModeController.getInstance().isNightMode() ? R.style.AppDialogNight : R.style.AppDialogDay)
                    .setCancelable(false).setMessage(R.string.dialog_do_you_want_to_change_recordings_directory)
                    .setPositiveButton(R.string.btn_change, new DirectoryDialogClickListener(activity, 1))
                    .setNegativeButton(android.R.string.cancel, new DirectoryCheckBoxDialogClickListener(activity, checkBox, 1)).show();
        }
    }
}
