/*
 * Measures LinearLayoutKeyboardDetecting at shrinking exact heights and records what its keyboard
 * listener reports after each pass. The free height is computed from the display as the layout's
 * height with no keyboard. Each later pass takes some pixels from it, to find the point where a
 * keyboard is reported.
 */
package pl.welrira.roger.ui.compounds;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The account and profile screens hide their buttons while the soft keyboard takes the bottom of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LinearLayoutKeyboardDetectingTest {

    @Test
    public void reportsTheKeyboardOnlyWhenItTakesMoreThan128Pixels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayoutKeyboardDetecting layout = new LinearLayoutKeyboardDetecting(activity, null);
        List<Boolean> shown = new ArrayList<>();
        // Every report is added in order, so the list ends up with one entry per measure pass.
        layout.setKeyboardListener(shown::add);
        // Free height is the display height minus the status bar and navigation bar heights, which
        // is the space the layout fills when no keyboard is shown.
        int free = activity.getWindowManager().getDefaultDisplay().getHeight()
                - dimen(activity, "status_bar_height") - dimen(activity, "navigation_bar_height");
        int width = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);

        // At the full free height, false is reported. At 128 pixels less it is still false,
        // because 128 is not more than 128. At 129 pixels less it is true.
        layout.measure(width, View.MeasureSpec.makeMeasureSpec(free, View.MeasureSpec.EXACTLY));
        layout.measure(width, View.MeasureSpec.makeMeasureSpec(free - 128, View.MeasureSpec.EXACTLY));
        layout.measure(width, View.MeasureSpec.makeMeasureSpec(free - 129, View.MeasureSpec.EXACTLY));

        assertEquals(List.of(false, false, true), shown);
    }

    private static int dimen(Activity activity, String name) {
        // The dimension is looked up by name in the "android" package, so the platform's own bar
        // heights are used.
        return activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier(name, "dimen", "android"));
    }
}
