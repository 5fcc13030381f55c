/*
 * Keeps the warning layer it was built for. On a click it hands that layer to the static
 * reportWarning, with false as the answer.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.views.floating.WarningLayerCompound;

/**
 * The floating accept/decline panel's no: tells the server the shown warning is gone.
 */
public final class DeclineClickListener implements View.OnClickListener {
    public final WarningLayerCompound layer;

    public DeclineClickListener(WarningLayerCompound layer) {
        this.layer = layer;
    }

    @Override
    public final void onClick(View view) {
        WarningLayerCompound.reportWarning(layer, false);
    }
}
