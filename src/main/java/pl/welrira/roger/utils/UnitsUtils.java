/*
 * Converts dp to px with TypedValue.applyDimension, which multiplies by the display density; at
 * density 2.0, 48 dp become 96 px.
 */
package pl.welrira.roger.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to screen pixels.
 */
public final class UnitsUtils {

    private UnitsUtils() {
    }

    /**
     * Converts with the display metrics of the device's screen.
     */
    public static float convertDpToPixel(float dp) {
        // Resources.getSystem() needs no context, but it gives the metrics of the device screen
        // only, not those of a context's own configuration.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Converts with the display metrics of the given context.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
