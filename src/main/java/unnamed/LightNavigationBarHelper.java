/*
 * Turns the light navigation bar appearance on or off through the window's system UI flags, and
 * reports whether it is currently set. The setSystemUiFlag and unsetSystemUiFlag helpers and the
 * window field come from the parent class.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class LightNavigationBarHelper extends WindowFlagsHelper {
    @Override
    public final void setLightNavigationBar(boolean isLight) {
        // Turning it on clears the translucent navigation flag and adds another window flag before
        // setting the visibility bit. Turning it off only clears the bit.
        if (isLight) {
            Window window = this.window;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(-2147483648);
            setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            return;
        }
        unsetSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    @Override
    public final boolean isLightNavigationBar() {
        // The state is read back from the decor view's visibility bits, not from any field.
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0;
    }
}
