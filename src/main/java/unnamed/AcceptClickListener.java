/*
 * Sends the accept answer for the layer's current warning when its view is clicked.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.views.floating.WarningLayerCompound;

/**
 * The floating accept/decline panel's yes: confirms the shown warning to the server.
 */
public final class AcceptClickListener implements View.OnClickListener {
    public final WarningLayerCompound layer;

    public AcceptClickListener(WarningLayerCompound layer) {
        this.layer = layer;
    }

    @Override
    public final void onClick(View view) {
        // The value true marks this answer as an accept.
        WarningLayerCompound.reportWarning(layer, true);
    }
}
