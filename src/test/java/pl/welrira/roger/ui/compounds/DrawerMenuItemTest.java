/*
 * Builds a DrawerMenuItem from a hand-made AttributeSet and checks how it applies its label and
 * switch attributes. It also checks that a click runs the listener set on it.
 */
package pl.welrira.roger.ui.compounds;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import pl.welrira.rysiek.R;

/**
 * A row of the drive screen's drawer menu: its label and switch come from its attributes, and a click runs the
 * row's action.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuItemTest {

    @Test
    public void aClickRunsTheRowsAction() {
        // The label comes only from the attribute, and show_switch is false.
        DrawerMenuItem item = item("Statistics", false);
        AtomicInteger runs = new AtomicInteger();
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        item.setListener(() -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        });

        item.performClick();

        // A single performClick must run the action exactly once.
        assertEquals(1, runs.get());
        assertEquals("Statistics", item.textView.getText().toString());
        // Without show_switch the switch is GONE, so it takes no space at all rather than just
        // being invisible.
        assertEquals(View.GONE, item.switchCompat.getVisibility());
    }

    @Test
    public void aSwitchRowShowsItsSwitch() {
        DrawerMenuItem item = item("Sound", true);

        // setSwitchState(true) must be read back by getSwitchState().
        item.setSwitchState(true);

        assertEquals(View.VISIBLE, item.switchCompat.getVisibility());
        assertEquals(true, item.getSwitchState());
    }

    private static DrawerMenuItem item(String label, boolean showSwitch) {
        // The DayTheme wrapper lets the view's themed attributes resolve when it inflates.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.DayTheme);
        // Attribute values are given as strings, so the boolean is passed as "true" or "false".
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.drawer_menu_item_label, label)
                .addAttribute(R.attr.drawer_menu_item_show_switch, String.valueOf(showSwitch))
                .build();
        return new DrawerMenuItem(context, attrs);
    }
}
