/*
 * Opens the status info dialog from a toolbar click, with the controller's context as the host
 * activity.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import pl.welrira.roger.ui.controller.ToolbarController;
import pl.welrira.roger.ui.dialogs.StatusInfoDialog;

/**
 * Click on the toolbar's status icons: opens the status info dialog.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final ToolbarController controller;

    public ToolbarClickListener(ToolbarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // A context that is not a FragmentActivity has no support fragment manager to show the
        // dialog in, so the click then does nothing.
        if (controller.context instanceof FragmentActivity) {
            new StatusInfoDialog().show(((FragmentActivity) controller.context).getSupportFragmentManager(), "status_info");
        }
    }
}
