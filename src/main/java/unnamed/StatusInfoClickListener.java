/*
 * Click handler for the status-info dialog: kind 0 asks for general-purpose GPS permission, and
 * any other kind cancels the dialog.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.activities.permission.GpsContext;
import pl.welrira.roger.ui.dialogs.StatusInfoDialog;

public final class StatusInfoClickListener implements View.OnClickListener {
    public final StatusInfoDialog dialog;
    public final int kind;

    public StatusInfoClickListener(StatusInfoDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                int defaultValue = StatusInfoDialog.defaultValue;
                // The dialog stays open while the permission request is made.
                this.dialog.getPermissionHelper().askForGpsPermissions(GpsContext.GENERAL_PURPOSE);
                return;
            }
            default: {
                int defaultValue = StatusInfoDialog.defaultValue;
                this.dialog.getDialog().cancel();
                return;
            }
        }
    }
}
