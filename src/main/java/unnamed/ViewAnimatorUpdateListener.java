/*
 * Applies each frame of a ValueAnimator to one view, chosen by kind. Kind 1 scrolls a TabLayout
 * horizontally, kind 3 drives a NavigationFabDialog progress bar, kinds 0 and 2 do nothing, and
 * every other kind sets the alpha of a SpeedLimitGradientFloatingIconView. The view must be of the
 * type its kind casts to, or ClassCastException follows.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import pl.welrira.roger.ui.views.NavigationFabDialog;
import pl.welrira.roger.ui.views.SpeedLimitGradientFloatingIconView;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public ViewAnimatorUpdateListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                ((TabLayout) this.view).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            case 2:
                return;
            // Progress counts down from 5000: an animated value of 1200 sets progress 3800.
            case 3:
                ((NavigationFabDialog) this.view).progressBar.setProgress(5000 - ((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            default:
                SpeedLimitGradientFloatingIconView speedLimitGradientFloatingIconView = (SpeedLimitGradientFloatingIconView) this.view;
                // When the layout is not attached, the frame is dropped and the view keeps its
                // previous alpha.
                if (speedLimitGradientFloatingIconView.layoutAttached) {
                    speedLimitGradientFloatingIconView.alpha = (Integer) valueAnimator.getAnimatedValue();
                    speedLimitGradientFloatingIconView.invalidate();
                    return;
                }
                return;
        }
    }
}
