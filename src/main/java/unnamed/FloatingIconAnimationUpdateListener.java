/*
 * Reads the animator's values on each frame and applies them to the target chosen by kind. For
 * icon moves it writes one x and y into both windows' layout params and stores the matching
 * relative position on the service. It pushes the layouts to the window manager only while the
 * icon is shown. For brightness it writes the value straight to the system setting.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.provider.Settings;

import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.ui.activities.NavigationActivity;

/**
 * Step of an animation, by kind: 2 writes the drive screen's animated brightness (0..255) to the system setting;
 * 0 (target FloatingIconService) and 1 (target its FloatingViewStateListener) move the floating icon and its
 * speed-limit ring to the animated "x" and "y" and keep the position relative to the screen.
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
        if (kind == 0 || kind == 1) {
            // Kind 1's target is a listener that holds the service, so both move kinds share one
            // body.
            FloatingIconService service = kind == 0 ? (FloatingIconService) target : ((FloatingViewStateListener) target).service;
            // The animated floats are cut toward zero by intValue, e.g. 120.9 becomes 120. The
            // ring gets the same coordinates, so it stays on the icon.
            service.iconParams.x = service.speedLimitIconParams.x = ((Float) animation.getAnimatedValue("x")).intValue();
            service.iconParams.y = service.speedLimitIconParams.y = ((Float) animation.getAnimatedValue("y")).intValue();
            float[] position = service.toRelativePosition(service.iconParams.x, service.iconParams.y);
            service.positionX = position[0];
            service.positionY = position[1];
            // While the icon is hidden, only the params and the stored position change.
            if (service.iconShown) {
                service.windowManager.updateViewLayout(service.floatingIcon, service.iconParams);
                service.windowManager.updateViewLayout(service.speedLimitIcon, service.speedLimitIconParams);
            }
        } else if (kind == 2) {
            NavigationActivity activity = (NavigationActivity) target;
            // Writing this setting needs the write-settings permission. The animator's value must
            // be an Integer in the setting's 0..255 range.
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (Integer) animation.getAnimatedValue());
        }
    }
}
