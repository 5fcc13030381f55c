/*
 * Moves a view horizontally to a target x by calling setX on every frame, so the view's real
 * position changes, not just its drawing. initialize records the current x as the start when the
 * animation begins, and applyTransformation interpolates from there. For example, moving from x 0
 * to target 200 places the view at 50 at interpolated time 0.25.
 */
package pl.welrira.roger.ui.compounds;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

public class SlideHorizontalAnimation extends Animation
{
    public final View view;
    public final int targetX;
    public float startX;
    public float deltaX;

    public SlideHorizontalAnimation(
            View view,
            int targetX,
            long duration,
            Interpolator interpolator,
            boolean fade)
    {
        this.view = view;
        this.targetX = targetX;
        // Fill-after keeps the final frame applied once the animation ends.
        this.setFillAfter(true);
        this.setDuration(duration);
        this.setInterpolator(interpolator);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        float x = startX + deltaX * interpolatedTime;
        view.setX(x);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        startX = view.getX();
        deltaX = targetX - startX;
    }

    @Override
    public boolean willChangeBounds()
    {
        return true;
    }
}
