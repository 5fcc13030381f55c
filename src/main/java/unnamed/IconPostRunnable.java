/*
 * Posted to run after the long-drag layer's targets are laid out. It reads one icon's size and
 * screen position and stores the left, right, offset and scale of that icon's zone curve in the
 * layer.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import pl.welrira.roger.ui.views.floating.LongDragLayerCompound;

/**
 * Sets up a target of the long-drag layer once it is laid out, by kind: 0 the close target at the bottom, 1 the
 * enlarge target at the top. Each target's zone is bounded by a parabola whose roots lie one icon width beyond
 * the icon's sides and whose vertex reaches one icon height past the icon (above the close icon, below the enlarge
 * icon); the icon is shown then. An icon not laid out yet is left hidden.
 */
public final class IconPostRunnable implements Runnable {
    public final LongDragLayerCompound layer;
    public final int kind;

    public IconPostRunnable(LongDragLayerCompound layer, int kind) {
        this.layer = layer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ImageView icon = kind == 0 ? layer.closeIcon : layer.enlargeIcon;
        int width = icon.getWidth();
        int height = icon.getHeight();
        // A zero size means not laid out; the curve fields keep their old values and the icon
        // stays hidden.
        if (width == 0 || height == 0) {
            return;
        }
        int[] location = new int[2];
        icon.getLocationOnScreen(location);
        int left = location[0] - width;
        int right = location[0] + 2 * width;
        // Example: x 400 and width 100 give left 300, right 600, a half width of 150 and
        // halfSquared 22500.
        float halfSquared = ((right - left) / 2.0f) * ((right - left) / 2.0f);
        if (kind == 0) {
            layer.closeCurveLeft = left;
            layer.closeCurveRight = right;
            layer.closeCurveOffset = location[1] + height;
            // With height 100, the scale is 200 / 22500.
            layer.closeCurveScale = 2 * height / halfSquared;
        } else {
            layer.enlargeCurveLeft = left;
            layer.enlargeCurveRight = right;
            // The scale is negative for the top target: with y 100, height 100 and a 50 px status
            // bar, it is -250 / 22500.
            layer.enlargeCurveScale = -(location[1] + 2 * height - layer.statusBarHeight) / halfSquared;
        }
        icon.setVisibility(View.VISIBLE);
    }
}
