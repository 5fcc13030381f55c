/*
 * The click flags the countdown as stopped and cancels it. It then posts RunnableTask kind 16 to
 * the layer's handler, so the closing runs after this click returns instead of inside it.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.views.floating.ReportConfirmationLayerCompound;

/**
 * A tap on the picture of the report confirmation layer dismisses it: the countdown stops without
 * sending, and the host closes the layer (RunnableTask 16) unless a report is still pending.
 */
public final class ImageWrapperClickListener implements View.OnClickListener {
    public final ReportConfirmationLayerCompound layer;

    public ImageWrapperClickListener(ReportConfirmationLayerCompound layer) {
        this.layer = layer;
    }

    @Override
    public final void onClick(View view) {
        layer.countdownStopped = true;
        layer.cancelCountdown();
        layer.handler.post(new RunnableTask(this, 16));
    }
}
