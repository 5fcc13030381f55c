/*
 * Sets what Settings.canDrawOverlays reports through Robolectric's ShadowSettings, then builds the
 * asking screen and reads what it started and whether it is finishing. The two tests cover both
 * answers: the system page is started and the screen waits for its result, or nothing is started
 * at all.
 */
package pl.welrira.roger.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/**
 * Bluetooth autostart and the floating icon need the permission to draw over other apps: the screen that asks for it
 * sends the user to the system's page for this app and closes on the way back.
 */
@RunWith(RobolectricTestRunner.class)
public class EnableOverlaysActivityTest {

    @Test
    public void withoutThePermissionTheSystemPageOpensAndTheScreenClosesAfterIt() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<EnableOverlaysActivity> controller = Robolectric.buildActivity(EnableOverlaysActivity.class,
                EnableOverlaysActivity.createInternalIntent(RuntimeEnvironment.getApplication())).setup();
        EnableOverlaysActivity activity = controller.get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        // The data URI names this package, so the system page opens on this app's entry.
        assertEquals("package:" + activity.getPackageName(), started.getDataString());

        // Hands RESULT_OK back for the started intent, as the system does when the user returns;
        // the screen finishes then.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withThePermissionNothingOpens() {
        ShadowSettings.setCanDrawOverlays(true);
        // No intent is passed here; with the permission already held the screen closes without
        // asking.
        EnableOverlaysActivity activity = Robolectric.buildActivity(EnableOverlaysActivity.class).setup().get();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
