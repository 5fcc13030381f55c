/*
 * Static wrappers that forward display lookups to DisplayManager. @DoNotInline keeps each call in
 * its own method.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.annotation.DoNotInline;

public abstract class DisplayManagerCompat
{
    @DoNotInline
    public static Display getDisplay(final DisplayManager displayManager, int displayId)
    {
        // Returns null when no display has this id.
        return displayManager.getDisplay(displayId);
    }

    @DoNotInline
    public static Display[] getDisplays(final DisplayManager displayManager)
    {
        return displayManager.getDisplays();
    }
}
