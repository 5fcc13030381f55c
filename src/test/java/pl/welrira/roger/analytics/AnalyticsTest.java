/*
 * Opens the settings screen, whose setup sends a screen hit, then sends one value event. It then
 * reads the last two hits off the application's default tracker.
 */
package pl.welrira.roger.analytics;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.analytics.HitBuilders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.ui.activities.SettingsActivity;

/**
 * J21: a screen's hit and an event hit under its path reach the app's tracker (the report queue's test is
 * AbstractReportControllerTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void screenAndEventHitsReachTheTracker() {
        // Cleared so that the tracking singleton is made anew on this test's application.
        AnalyticsTracking.instance = null;
        Robolectric.buildActivity(SettingsActivity.class).setup();
        AnalyticsTracking.getInstance().setPathAndSendValueEvent("auto_event", "auto", "seconds", 12, "stats", "ar_autostart");

        List<Map<String, String>> hits = RogerApplication.getInstance().getDefaultTracker().getHits();
        // The event was sent last, so the screen hit is the one just before it.
        Map<String, String> screen = hits.get(hits.size() - 2);
        assertEquals("/activity_settings", screen.get(HitBuilders.SCREEN));
        Map<String, String> event = hits.get(hits.size() - 1);
        // The event's path joins its last two arguments: "stats" and "ar_autostart" give
        // "/stats/ar_autostart". Its int value 12 is stored as the string "12".
        assertEquals("/stats/ar_autostart", event.get(HitBuilders.SCREEN));
        assertEquals("seconds", event.get(HitBuilders.LABEL));
        assertEquals("12", event.get(HitBuilders.VALUE));
    }
}
