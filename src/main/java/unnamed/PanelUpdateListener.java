/*
 * Passes every frame of a panel animator to the callback of the panel chosen by kind, together
 * with the layer's current landscape flag. Kind 0 picks the info panel; 1 and any other value pick
 * the accept/decline panel.
 */
package unnamed;

import android.animation.ValueAnimator;

import pl.welrira.roger.ui.views.floating.WarningLayerCompound;

/**
 * Steps of a floating warning panel's slide, by kind: 0 the info panel, 1 the accept/decline panel; the offset
 * (-HIDDEN_VIEW hidden, 0 shown) goes to that panel's callback.
 */
public final class PanelUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WarningLayerCompound layer;
    public final int kind;

    public PanelUpdateListener(WarningLayerCompound layer, int kind) {
        this.layer = layer;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        WarningLayerCompound.WarningCompoundCallback callback = kind == 0 ? layer.infoCallback : layer.acceptDeclineCallback;
        if (callback != null) {
            // The animator must produce float values because the animated value is cast to Float.
            // With no callback set, the frame is simply dropped.
            callback.onUpdate(layer.landscape, (Float) animation.getAnimatedValue());
        }
    }
}
