/*
 * Animates a view's layout height from its starting height to a target, changing its top padding
 * alongside. initialize must run first: it takes the start height from the framework and computes
 * the delta that applyTransformation scales by the interpolated time. Each frame writes the layout
 * params and the padding, then requests a layout.
 */
package pl.welrira.roger.ui.compounds;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {

    public final View view;
    public final int targetPadding;
    public int startHeight;
    public int heightDelta;
    public final int targetHeight;

    public HeightAnimation(View view,
                           int targetHeight,
                           int targetPadding,
                           long duration,
                           Interpolator interpolator) {
        this.view = view;
        this.targetPadding = targetPadding;
        this.targetHeight = targetHeight;
        this.setFillAfter(true);
        this.setRepeatCount(0);
        this.setDuration(duration);
        this.setInterpolator(interpolator);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        this.view.getLayoutParams().height = this.startHeight + (int) (this.heightDelta * interpolatedTime);
        // When growing, padding ramps from 0 up to targetPadding; when shrinking, it ramps from
        // targetPadding down to 0. For example, start 100, target 300, targetPadding 20 and time
        // 0.5 give height 200 and padding 10.
        int padding = heightDelta < 0 ? (int) (targetPadding - targetPadding * interpolatedTime) : (int) (targetPadding * interpolatedTime);
        this.view.setPadding(0, padding, 0, 0);
        this.view.requestLayout();

        // Detaches the animation after the last frame; the height and padding already written stay
        // on the view.
        if (Float.compare(interpolatedTime, 1f) == 0)
            this.view.clearAnimation();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The framework passes the animated view's own height here, and that becomes the start
        // value.
        this.startHeight = height;
        this.heightDelta = targetHeight - startHeight;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
