/*
 * Runs the drive screen against a test server on which another user has reported at a fixed point.
 * Before the assertions, it feeds GPS fixes heading north towards that point. policeReportedAhead
 * creates the report and keeps the stored report, so its id and confirmations can be read later.
 * driveScreenAt builds the activity and serves requests until the warning set and voice samples
 * have arrived. The tests then check the warning panel, the joined audio file, the confirmation
 * reaching the server and the sonar layer. Each fix is followed by a second of looper time, so
 * frames and timers advance with the fix clock.
 */
package pl.welrira.roger.ui.compounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.welrira.net.protocol.objects.UserCreationMode;
import com.welrira.net.protocol.request.cb.CBSynchronizeRequest;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import pl.welrira.roger.audio.API4SoundPlayerEngine;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.NavigationActivityTest;
import pl.welrira.roger.ui.views.sonar.BitmapIconFacade;
import pl.welrira.roger.ui.views.sonar.layers.WarningsLayer;
import pl.welrira.server.ServedApp;
import pl.welrira.server.ServerState;
import pl.welrira.server.TestServer;
import pl.welrira.rysiek.R;

/** J7: a warning another user reported comes up on the drive screen's panel as it is reached; "yes" confirms it. */
@RunWith(RobolectricTestRunner.class)
public class WarningCompoundTest {
    /**
     * The point where the report is placed. Every fix is south of it on the same longitude.
     */
    static final double LATITUDE = 50.0;
    static final double LONGITUDE = 19.9;
    /** Latitude degrees of one metre. */
    static final double METRE = 1 / 111_195.0;

    /** A fix heading north, the given metres short of the warning, as the location source hands it to the app. */
    static void driveTo(NavigationActivity activity, double metresBefore) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LATITUDE - metresBefore * METRE);
        location.setLongitude(LONGITUDE);
        // A bearing of 0 heads north, which is towards the warning from every fix south of it.
        location.setBearing(0f);
        location.setSpeed(20f);
        // The fix carries the current time, so it is as fresh as the looper time advanced after
        // it.
        location.setTime(System.currentTimeMillis());
        activity.gpsController.onNewLocation(location, 8);
        // One second of main-looper time passes after each fix, so fixes come a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    ServedApp app;
    ServerState.Report police;

    /** Another user reported police at the warning's place; this driver has an account. */
    @Before
    public void policeReportedAhead() throws Exception {
        // Frames come as the clock goes, so that fixes a second apart keep the GPS from timing out.
        ShadowChoreographer.setPaused(true);
        app = new ServedApp(UserCreationMode.anonymous, "driver");
        ServerState state = TestServer.server.state;
        // The nanoTime suffix gives each run its own reporter name on the shared server state.
        ServerState.User reporter = state.createUser(UserCreationMode.anonymous, "reporter" + System.nanoTime() % 1000000, null, null, null, null);
        state.report(reporter, 34, LATITUDE, LONGITUDE, null, false);
        // The stored report is fetched back, so its id and confirmation count can be compared
        // later.
        police = state.nearest(34, LATITUDE, LONGITUDE, 1);
    }

    @After
    public void stopService() {
        // The served app is stopped after each test, so the next test starts its own.
        app.stop();
    }

    /** The drive screen with a first fix the given metres short of the warning, once the status check brought it and synchronize the voice samples. */
    NavigationActivity driveScreenAt(double metresBefore) throws InterruptedException {
        // The video service is bound before the activity is built.
        NavigationActivityTest.bindVideoService();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                NavigationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        driveTo(activity, metresBefore);
        AppLocalStore store = AppLocalStore.getInstance();
        // Requests are served until the warning set holds at least one warning and the sounds hash
        // is filled, which is the point where the status check and synchronize have both answered.
        app.serveUntil(() -> store.getWarningSet() != null && store.getWarningSet().size() > 0 && !store.soundsHash.isEmpty());
        return activity;
    }

    @Test
    public void aReachedWarningAsksStillThereAndYesConfirmsIt() throws Exception {
        NavigationActivity activity = driveScreenAt(2000);
        // The fixes close in from 600 m to 20 m, one second apart.
        for (double metres : new double[]{600, 400, 280, 200, 120, 20}) {
            driveTo(activity, metres);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the app's own engine joined "200 police" from the voice samples that synchronize brought
        File joined = new File(RuntimeEnvironment.getApplication().getFilesDir(), "1.audio");
        // The joined file is polled up to 100 times, 20 ms apart, which is about two seconds,
        // until it grows past the bare ID3 header.
        for (int i = 0; i < 100 && joined.length() <= API4SoundPlayerEngine.ID3_HEADER.length; i++) {
            Thread.sleep(20);
        }
        assertTrue(joined.length() > API4SoundPlayerEngine.ID3_HEADER.length);
        // a synchronize with the hash of the samples held gets none again
        assertNull(TestServer.server.state.sounds(((CBSynchronizeRequest) AppLocalStore.getInstance().prepareSynchronizeRequest()).getSoundsConfig()));
        WarningCompound panel = activity.warningCompound;
        assertTrue(panel.isOpen());
        // the panel slid in over the pages, which stay where they are
        assertEquals(panel.targetPosition, activity.findViewById(R.id.activity_main_warning_frame).getY(), 0.5f);
        // The target lies strictly inside the parent, so the panel is neither hidden nor filling
        // the whole length.
        assertTrue(panel.targetPosition > 0 && panel.targetPosition < panel.parentLength);
        assertTrue(NavigationActivityTest.pagerLiesWithinTheScreen(activity));
        assertEquals(3, panel.confirmPanelStatus);
        assertEquals(police.id, panel.currentWarning.getId());

        panel.confirmButton.performClick();
        // Requests are served until the stored report counts two confirmations.
        app.serveUntil(() -> police.confirmations == 2);

        // the speed-limit sign of a 50 limit, as BitmapIconFacade draws it for the warning info panel from the synchronized store
        Bitmap sign = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        new BitmapIconFacade().getSpeedLimitIcon(sign, 50);
        // Comparing with a blank bitmap of the same size proves that something was drawn.
        assertFalse(sign.sameAs(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
    }

    /** J6: the sonar map draws the warning another user reported, which the status check brought, near the position. */
    @Test
    public void theSonarDrawsTheWarningTheStatusCheckBroughtNearThePosition() throws Exception {
        NavigationActivity activity = driveScreenAt(100);
        WarningsLayer layer = activity.sonarView.warningsLayer;
        // No warning icon exists before the sonar has drawn a frame.
        assertNull(layer.warningIcon);

        // One sonar frame loads the icon and picks the warnings near the position, 100 m short of
        // the report.
        NavigationActivityTest.sonarFrame(activity);
        assertNotNull(layer.warningIcon);
        assertEquals(1, layer.getVisibleWarnings().size());
        assertEquals(police.id, layer.getVisibleWarnings().get(0).getId());
    }
}
