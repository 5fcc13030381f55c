package pl.welrira.roger.ui.compounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.welrira.net.protocol.objects.UserCreationMode;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.NavigationActivityTest;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;
import pl.welrira.roger.ui.views.sonar.layers.WarningsLayer;
import pl.welrira.server.ServedApp;
import pl.welrira.server.ServerState;
import pl.welrira.server.TestServer;

/** J7: a warning another user reported comes up on the drive screen's panel as it is reached; "yes" confirms it. */
@RunWith(RobolectricTestRunner.class)
public class WarningCompoundTest {
    static final double LATITUDE = 50.0;
    static final double LONGITUDE = 19.9;
    /** Latitude degrees of one metre. */
    static final double METRE = 1 / 111_195.0;

    /** A fix heading north, the given metres short of the warning, as the location source hands it to the app. */
    static void driveTo(NavigationActivity activity, double metresBefore) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LATITUDE - metresBefore * METRE);
        location.setLongitude(LONGITUDE);
        location.setBearing(0f);
        location.setSpeed(20f);
        location.setTime(System.currentTimeMillis());
        activity.gpsController.onNewLocation(location, 8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aReachedWarningAsksStillThereAndYesConfirmsIt() throws Exception {
        AppLocalStore.instance = null;
        WarningNotificationController.instance = null;
        EventBusFactory.get(1).removeAllStickyEvents();
        // Frames come as the clock goes, so that fixes a second apart keep the GPS from timing out.
        ShadowChoreographer.setPaused(true);
        ServedApp app = new ServedApp(UserCreationMode.anonymous, "driver");
        try {
            ServerState state = TestServer.server.state;
            ServerState.User reporter = state.createUser(UserCreationMode.anonymous, "reporter" + System.nanoTime() % 1000000, null, null, null, null);
            state.report(reporter, 1, LATITUDE, LONGITUDE, null, false);
            ServerState.Report police = state.nearest(1, LATITUDE, LONGITUDE, 1);
            NavigationActivityTest.bindVideoService();
            NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                    NavigationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            driveTo(activity, 2000);
            AppLocalStore store = AppLocalStore.getInstance();
            app.serveUntil(() -> store.getWarningSet() != null && store.getWarningSet().size() > 0);

            for (double metres : new double[]{600, 400, 280, 200, 120, 20}) {
                driveTo(activity, metres);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            WarningCompound panel = activity.warningCompound;
            assertTrue(panel.isOpen());
            assertEquals(3, panel.confirmPanelStatus);
            assertEquals(police.id, panel.currentWarning.getId());

            panel.confirmButton.performClick();
            app.serveUntil(() -> police.confirmations == 2);
        } finally {
            // the drive screen's listener and the distance driven stay with the single instances otherwise
            WarningNotificationController.instance = null;
            AppLocalStore.instance = null;
            app.stop();
        }
    }

    /** J6: the sonar map draws the warning another user reported, which the status check brought, near the position. */
    @Test
    public void theSonarDrawsTheWarningTheStatusCheckBroughtNearThePosition() throws Exception {
        AppLocalStore.instance = null;
        WarningNotificationController.instance = null;
        EventBusFactory.get(1).removeAllStickyEvents();
        ShadowChoreographer.setPaused(true);
        ServedApp app = new ServedApp(UserCreationMode.anonymous, "driver");
        try {
            ServerState state = TestServer.server.state;
            ServerState.User reporter = state.createUser(UserCreationMode.anonymous, "reporter" + System.nanoTime() % 1000000, null, null, null, null);
            state.report(reporter, 1, LATITUDE, LONGITUDE, null, false);
            ServerState.Report police = state.nearest(1, LATITUDE, LONGITUDE, 1);
            NavigationActivityTest.bindVideoService();
            NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                    NavigationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            driveTo(activity, 100);
            AppLocalStore store = AppLocalStore.getInstance();
            app.serveUntil(() -> store.getWarningSet() != null && store.getWarningSet().size() > 0);
            WarningsLayer layer = activity.sonarView.warningsLayer;
            assertNull(layer.warningIcon);

            NavigationActivityTest.sonarFrame(activity);
            assertNotNull(layer.warningIcon);
            assertEquals(1, layer.getVisibleWarnings().size());
            assertEquals(police.id, layer.getVisibleWarnings().get(0).getId());
        } finally {
            WarningNotificationController.instance = null;
            AppLocalStore.instance = null;
            app.stop();
        }
    }
}
