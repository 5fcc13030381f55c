/*
 * Click handler that ends a ReportConfirmationLayerCompound's countdown early by writing straight
 * into its fields. It stops the countdown button, marks a report as pending, sends the report
 * through the layer's static sendReport, and then tells the callback.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.views.floating.ReportConfirmationLayerCompound;

/**
 * The "opposite lane" button: the running countdown's warning is sent at once, marked for the
 * opposite lane, and the host hears that the countdown is over.
 */
public final class OppositeLineClickListener implements View.OnClickListener {
    public final ReportConfirmationLayerCompound layer;

    public OppositeLineClickListener(ReportConfirmationLayerCompound layer) {
        this.layer = layer;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens once the countdown has stopped, or while no report location is set.
        if (layer.countdownStopped || layer.reportLocalization == null) {
            return;
        }
        // Because the flag is set first, a repeated click returns at the guard above.
        layer.countdownStopped = true;
        layer.countdownButton.finish(true);
        layer.countdownButton.cancelCountdown();
        layer.reportPending = true;
        ReportConfirmationLayerCompound.sendReport(layer, layer.warningType, true);
        if (layer.callback != null) {
            layer.callback.onCountdownFinished(true);
        }
    }
}
