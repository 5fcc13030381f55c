/*
 * Animates a view's layout width from the width it has at initialize to targetWidth, resizing
 * through layout params on every frame. At the same time the left padding moves between 0 and
 * maxPadding. It grows while widening and shrinks while narrowing.
 */
package pl.welrira.roger.ui.compounds;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

public class WidthAnimation extends Animation {

    public final View animatedView;
    public final int targetWidth;
    public final int maxPadding;
    public int startWidth;
    public int widthDelta;

    public WidthAnimation(View v, int width, int maxPadding, long duration, Interpolator interpolator) {
        animatedView = v;
        targetWidth = width;
        this.maxPadding = maxPadding;
        setFillAfter(true);
        setRepeatCount(0);
        setDuration(duration);
        setInterpolator(interpolator);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        View view = animatedView;
        ViewGroup.LayoutParams p = view.getLayoutParams();
        // For example, a start width of 200, a target of 500 and interpolatedTime 0.5 give a width
        // of 350. The padding is then half of maxPadding.
        p.width = startWidth + (int)(widthDelta * interpolatedTime);
        int pT = widthDelta < 0 ? (int)(maxPadding - (interpolatedTime * maxPadding)) : (int)(interpolatedTime * maxPadding);
        view.setPadding(pT, 0, 0, 0);
        view.requestLayout();
        // Removes the animation once it reaches the end of its run.
        if (interpolatedTime == 1) {
            view.clearAnimation();
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        startWidth = width;
        widthDelta = targetWidth - width;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
