package unnamed;

import android.animation.ValueAnimator;
import android.provider.Settings;

import pl.welrira.roger.ui.activities.NavigationActivity;

/**
 * Step of an animation, by kind: 2 writes the drive screen's animated brightness (0..255) to the system setting.
 */
public final class FloatingIconAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public FloatingIconAnimationUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 2) {
            NavigationActivity activity = (NavigationActivity) target;
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (Integer) animation.getAnimatedValue());
        }
    }
}
