/*
 * Holds only the controller and passes each click to its hideAllPanels with true, so all of the
 * hiding logic lives in the controller.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.activities.navigation.AlertPanelController;

/**
 * A click on the backdrop behind the alert panels hides the panel that shows.
 */
public final class OutsidePanelClickListener implements View.OnClickListener {
    public final AlertPanelController controller;

    public OutsidePanelClickListener(AlertPanelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.hideAllPanels(true);
    }
}
