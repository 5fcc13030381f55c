/*
 * Marks both panels of the current warning as canceled before closing them, so both flags already
 * hold while the two toggle calls run.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.views.floating.WarningLayerCompound;

/**
 * A tap on the floating warning info panel dismisses the shown warning: its panels close and stay closed until
 * another warning comes.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final WarningLayerCompound layer;

    public InfoClickListener(WarningLayerCompound layer) {
        this.layer = layer;
    }

    @Override
    public final void onClick(View view) {
        layer.warningWrapper.infoPanelCanceled = true;
        layer.warningWrapper.acceptDeclinePanelCanceled = true;
        // The first call closes an open accept/decline panel; while that one slides, the second closes the info panel.
        layer.toggleWarningInfoPanel(false);
        layer.toggleWarningInfoPanel(false);
    }
}
