/*
 * One update listener type for three animators; kind picks the target. For kind 2 each animated
 * value becomes the layer's alpha; for other kinds it becomes both the X and Y scale of an icon.
 */
package unnamed;

import android.animation.ValueAnimator;

import pl.welrira.roger.ui.views.floating.LongDragLayerCompound;

/**
 * Steps of the long-drag layer's animators, by kind: 0 scales the close icon, 1 the enlarge icon, 2 fades the
 * whole layer.
 */
public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LongDragLayerCompound layer;
    public final int kind;

    public ScaleUpdateListener(LongDragLayerCompound layer, int kind) {
        this.layer = layer;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; the cast unboxes them.
        float value = (Float) animation.getAnimatedValue();
        if (kind == 2) {
            layer.setAlpha(value);
        } else {
            // Any kind other than 0 and 2 scales the enlarge icon.
            android.widget.ImageView icon = kind == 0 ? layer.closeIcon : layer.enlargeIcon;
            icon.setScaleX(value);
            icon.setScaleY(value);
        }
    }
}
