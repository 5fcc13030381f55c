/*
 * Picks a dialog's positive-button behaviour by kind. The three-argument constructor takes any
 * context and argument. The two-argument one fixes kind 0 with a resolution listener as the
 * argument. Kind 2 casts the context to the recordings screen and the argument to a file name.
 * Every other kind casts the argument to the resolution listener and opens a picker built from the
 * stored resolution list.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.activities.VideoDirectoryActivity;
import pl.welrira.roger.ui.dialogs.VideoResolutionErrorDialog;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;
import pl.welrira.rysiek.R;

/**
 * Positive buttons of two dialogs. Kind 2 unlocks the recording named by the argument (with its
 * GPX track) on the recordings screen. Kind 0 lets the user pick another of the camera's video
 * resolutions and tells the listener.
 */
public final class CreateDirectoryConfirmListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Object argument;
    /**
     * Chooses the branch in onClick: only 2 is matched, and any other value takes the
     * resolution-picker path.
     */
    public final int kind;

    public CreateDirectoryConfirmListener(Context context, Object argument, int kind) {
        this.context = context;
        this.argument = argument;
        this.kind = kind;
    }

    public CreateDirectoryConfirmListener(Context context, VideoResolutionErrorDialog.VideoResolutionErrorDialogListener listener) {
        this(context, listener, 0);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                VideoDirectoryActivity activity = (VideoDirectoryActivity) context;
                String name = (String) argument;
                VideoFileUtils.getInstance().unlockFile(name);
                // The track file has the recording's name with ".mp4" swapped for ".gpx", e.g.
                // trip.mp4 also unlocks trip.gpx.
                VideoFileUtils.getInstance().unlockFile(name.replace(".mp4", ".gpx"));
                // Makes the list rebind its rows, so they show the new lock state.
                activity.adapter.notifyDataSetChanged();
                return;
            default:
                final String[] resolutions = AppPreferences.getInstance().getVideoAvailableResolutions();
                // With no stored list there is no picker: the dialog closes, nothing changes and
                // the listener is not told.
                if (resolutions == null) {
                    return;
                }
                final VideoResolutionErrorDialog.VideoResolutionErrorDialogListener listener = (VideoResolutionErrorDialog.VideoResolutionErrorDialogListener) argument;
                // The picker's theme follows the night mode setting at the moment it opens.
                new AlertDialog.Builder(context, NightModeController.getInstance().isNightMode() ? R.style.AppDialogNight : R.style.AppDialogDay)
                        .setItems(resolutions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface picker, int index) {
                                // index is the tapped row, so it always falls inside resolutions.
                                // The choice is saved before the listener is told.
                                AppPreferences.getInstance().setVideoResolution(resolutions[index]);
                                listener.onVideoResolutionChanged();
                            }
                        }).show();
        }
    }
}
