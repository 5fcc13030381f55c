package pl.welrira.roger.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;

import com.google.android.gms.analytics.HitBuilders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.salesmanago.SalesManagoController;
import pl.welrira.roger.salesmanago.SalesManagoReport;
import pl.welrira.roger.ui.activities.SettingsActivity;

/**
 * J21: a screen's hit and an event hit under its path reach the app's tracker; a queued report stays stored until
 * it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void screenAndEventHitsReachTheTracker() {
        AnalyticsTracking.instance = null;
        Robolectric.buildActivity(SettingsActivity.class).setup();
        AnalyticsTracking.getInstance().setPathAndSendValueEvent("auto_event", "auto", "seconds", 12, "stats", "ar_autostart");

        List<Map<String, String>> hits = RogerApplication.getInstance().getDefaultTracker().getHits();
        Map<String, String> screen = hits.get(hits.size() - 2);
        assertEquals("/activity_settings", screen.get(HitBuilders.SCREEN));
        Map<String, String> event = hits.get(hits.size() - 1);
        assertEquals("/stats/ar_autostart", event.get(HitBuilders.SCREEN));
        assertEquals("seconds", event.get(HitBuilders.LABEL));
        assertEquals("12", event.get(HitBuilders.VALUE));
    }

    @Test
    public void aReportIsKeptUntilItsSendSucceeds() {
        final boolean[] online = {false};
        SalesManagoController controller = new SalesManagoController(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean sendReport(SalesManagoReport report) {
                return online[0] && "app_opened".equals(report.resource);
            }
        };
        controller.report(new SalesManagoReport().withResource("app_opened").withUserId("user-1"));
        shadowOf(controller.handler.getLooper()).idle();
        assertEquals(1, DatabaseUtils.queryNumEntries(controller.database.getReadableDatabase(), "reports"));

        online[0] = true;
        controller.sendReports();
        shadowOf(controller.handler.getLooper()).idle();
        assertEquals(0, DatabaseUtils.queryNumEntries(controller.database.getReadableDatabase(), "reports"));
    }
}
