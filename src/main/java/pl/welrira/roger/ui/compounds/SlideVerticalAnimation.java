/*
 * Moves a view vertically to a target y by calling setY on every frame, so the view's real
 * position changes, not just its drawing. initialize records the current y as the start when the
 * animation begins, and applyTransformation interpolates from there. For example, moving from y
 * 100 to target 300 places the view at 200 at interpolated time 0.5.
 */
package pl.welrira.roger.ui.compounds;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

public class SlideVerticalAnimation extends Animation
{
    public final View view;
    public final int targetY;
    public float startY;
    public float deltaY;

    public SlideVerticalAnimation(
            View view,
            int targetY,
            long duration,
            Interpolator interpolator,
            boolean fade)
    {
        this.view = view;
        this.targetY = targetY;
        // Fill-after keeps the final frame applied once the animation ends.
        this.setFillAfter(true);
        this.setDuration(duration);
        this.setInterpolator(interpolator);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        float y = startY + deltaY * interpolatedTime;
        view.setY(y);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        startY = view.getY();
        deltaY = targetY - startY;
    }

    @Override
    public boolean willChangeBounds()
    {
        return true;
    }
}
