/*
 * On each animation frame, sets controller.h to one minus the animated value and calls
 * postInvalidate on controller.b, unless controller.i is set, in which case it cancels
 * controller.c instead.
 */
package unnamed;

import android.animation.ValueAnimator;

import org.osmdroid.views.CustomZoomButtonsController;

public final class ZoomFadeListener implements ValueAnimator.AnimatorUpdateListener {

    public final CustomZoomButtonsController controller;


    public ZoomFadeListener(CustomZoomButtonsController customZoomButtonsController) {
        this.controller = customZoomButtonsController;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        boolean forceOperation = this.controller.i;
        if (forceOperation) {
            this.controller.c.cancel();
            return;
        }
        // The animated value must be a Float; an animated value of 0.25 stores 0.75.
        this.controller.h = 1.0f - ((Float) valueAnimator.getAnimatedValue()).floatValue();
        if (!this.controller.i) {
            this.controller.b.postInvalidate();
        }
    }
}
