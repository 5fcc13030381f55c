/*
 * Runnable that performs one step of a NavigationFabDialog's open or close sequence, chosen by
 * action. Action 2 only builds the card's scale-up animator, and action 0 sets the card pivot and
 * starts that animator. Action 1 closes the dialog, and any other value reopens it without
 * animation and notifies its listener. Action 0 therefore needs animatorCard to have been assigned
 * beforehand, as action 2 does.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import pl.welrira.roger.ui.views.NavigationFabDialog;

public final class DelayedAction
implements Runnable {
    public final int action;
    public final NavigationFabDialog dialog;

    public DelayedAction(NavigationFabDialog navigationFabDialog, int action) {
        this.action = action;
        this.dialog = navigationFabDialog;
    }

    @Override
    public final void run() {
        int action = this.action;
        NavigationFabDialog navigationFabDialog = this.dialog;
        switch (action) {
            default: {
                // Passing false with the current fabType reopens the same dialog type. The
                // listener hears about it only when one is set.
                navigationFabDialog.open(false, navigationFabDialog.fabType);
                NavigationFabDialog.DialogCallbackListener listener = navigationFabDialog.dialogListener;
                if (listener != null) {
                    listener.onOpenOnRestore();
                    return;
                }
                return;
            }
            case 2: {
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f);
                // The animator grows the card from zero to full size in 150 ms, runs once and
                // reports to fabOpeningAnimatorStart. It is built here but not started.
                navigationFabDialog.animatorCard = ObjectAnimator.ofPropertyValuesHolder(navigationFabDialog.cardView, scaleX, scaleY);
                navigationFabDialog.animatorCard.setInterpolator(new AccelerateDecelerateInterpolator());
                navigationFabDialog.animatorCard.setRepeatCount(0);
                navigationFabDialog.animatorCard.addListener(navigationFabDialog.fabOpeningAnimatorStart);
                navigationFabDialog.animatorCard.setDuration(150L);
                return;
            }
            case 1: {
                navigationFabDialog.close();
                return;
            }
            case 0: 
        }
        // The pivot sets where the growth starts: the bottom-right of the content for
        // SPEED_LIMIT_SOUNDS and the bottom-left for SPEED_LIMIT_VALUES. Other types keep the
        // card's existing pivot.
        switch (navigationFabDialog.fabType) {
            case SPEED_LIMIT_SOUNDS: {
                navigationFabDialog.cardView.setPivotX(navigationFabDialog.cardContent.getWidth());
                navigationFabDialog.cardView.setPivotY(navigationFabDialog.cardContent.getHeight());
                break;
            }
            case SPEED_LIMIT_VALUES: {
                navigationFabDialog.cardView.setPivotX(0.0f);
                navigationFabDialog.cardView.setPivotY(navigationFabDialog.cardContent.getHeight());
                break;
            }
            default: {
                break;
            }
        }
        navigationFabDialog.animatorCard.start();
    }
}
