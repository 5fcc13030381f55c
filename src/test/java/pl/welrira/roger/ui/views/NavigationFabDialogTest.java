/*
 * Drives the full navigation activity under Robolectric, with the main looper advanced by hand so
 * the dialogs' timers fire. One test feeds a GPS fix straight to the activity's GPS controller and
 * opens the values dialog with real touch events. It picks a limit and waits until the test server
 * holds a report at the fix's position. The other test opens the sounds dialog and taps a seek
 * bar, checking both the label and the stored preference. Both tests bind the video service before
 * the activity is built, and every touch ends with 100 ms of idling.
 */
package pl.welrira.roger.ui.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrira.net.protocol.objects.UserCreationMode;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.NavigationActivityTest;
import pl.welrira.roger.ui.compounds.SeekBarCompound;
import pl.welrira.roger.ui.compounds.SpeedLimitFabDialog;
import pl.welrira.roger.ui.compounds.SpeedLimitValuesFabDialog;
import pl.welrira.server.ServedApp;
import pl.welrira.server.TestServer;

/** J9: on the drive screen a speed limit picked on the values dialog is reported to the server after its countdown. */
@RunWith(RobolectricTestRunner.class)
public class NavigationFabDialogTest {

    /**
     * Advances the main looper's clock by the given time, running every posted and delayed task
     * that falls due; this is how countdowns and close timers fire without real waiting.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A fix as the platform's location source hands it to the app's GPS controller. */
    static void fix(NavigationActivity activity) {
        // The fix bypasses the location manager and goes straight to onNewLocation; its latitude
        // and longitude are the values the server report is later checked against.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.2297);
        location.setLongitude(21.0122);
        location.setSpeed(14f);
        location.setTime(System.currentTimeMillis());
        activity.gpsController.onNewLocation(location, 8);
    }

    @Test
    public void aPickedLimitReachesTheServer() throws Exception {
        // stop() in the finally block shuts the served app down even when an assertion fails.
        ServedApp app = new ServedApp(UserCreationMode.anonymous, "limit");
        try {
            NavigationActivityTest.bindVideoService();
            // The GPS provider is marked enabled on the shadow location manager before the
            // activity starts.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                    .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                    NavigationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            fix(activity);
            idle(100);
            // The count is taken after the first fix has settled, so the report made by the pick
            // is the one found at index before.
            int before = TestServer.server.state.speedLimitReports.size();

            activity.onBackPressed(); // closes the first run's tutorial hint
            // The tap point is the view's window position plus half its width; half the width is
            // used on both axes.
            int[] at = new int[2];
            activity.speedLimitView.getLocationInWindow(at);
            float half = activity.speedLimitView.getWidth() / 2f;
            // The events go to the decor view, so they pass through normal dispatch to whatever
            // view lies under the point rather than calling a click handler directly.
            touch(activity.getWindow().getDecorView(), at[0] + half, at[1] + half);
            idle(1000);
            NavigationFabDialog fab = activity.speedLimitValuesFab;
            assertEquals(NavigationFabDialog.FabType.SPEED_LIMIT_VALUES, fab.fabType); // set by open(); the idling ran past its 5 s close timer
            // The values dialog lays its limits out in a RecyclerView; clicking the item at
            // adapter position 3 is expected to produce a report of 50.
            RecyclerView grid = ((SpeedLimitValuesFabDialog) fab.dialogLayout).recyclerView;
            grid.findViewHolderForAdapterPosition(3).itemView.findViewById(pl.welrira.rysiek.R.id.view_speed_limit_fab_limit).performClick();
            // The pick opens a confirmation view instead of reporting at once; 5100 ms of idling
            // carries the clock past its countdown so the report is sent.
            assertTrue(activity.reportConfirmationView.isOpen());
            idle(5100);

            // The report reaches the server asynchronously, so serveUntil is given the condition
            // that the list has grown past its earlier size.
            app.serveUntil(() -> TestServer.server.state.speedLimitReports.size() > before);
            // Index 3 of the report holds the limit, and indexes 0 and 1 hold the fix's latitude
            // and longitude, compared within 1e-4 degrees.
            double[] report = TestServer.server.state.speedLimitReports.get(before);
            assertEquals(50, report[3], 0);
            assertArrayEquals(new double[]{52.2297, 21.0122}, new double[]{report[0], report[1]}, 1e-4);
        } finally {
            app.stop();
        }
    }

    /** A finger put down and lifted at x, y of the view. */
    public static void touch(View view, float x, float y) {
        // Down and up share one timestamp as both down time and event time, with meta state 0, so
        // the pair reads as an instant tap at a single point.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        idle(100);
    }

    /** A tap at the given share of the bar's width, as the platform's seek bar takes it. */
    static void tap(SeekBarCompound compound, float share) {
        // The compound's seek bar is taken as a ViewGroup whose first child is the bar itself. The
        // touch lands at the given fraction of that child's width, at its vertical middle: share
        // 0f is the left edge and 1f the right edge.
        View bar = ((ViewGroup) compound.getSeekBar()).getChildAt(0);
        touch(bar, share * bar.getWidth(), bar.getHeight() / 2f);
    }

    /** J9: the speed-alert bars of the current speed's dialog show the stored 30 km/h and run from off to 50 km/h, as the sounds settings. */
    @Test
    public void theSpeedAlertBarsRunFromOffToTheTopStep() {
        NavigationActivityTest.bindVideoService();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                NavigationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Clicking the current speed opens the sounds dialog; a second of idling lets it finish
        // opening before its layout is read.
        activity.currentSpeedView.performClick();
        idle(1000);
        SeekBarCompound slowDown = ((SpeedLimitFabDialog) activity.speedLimitSoundsFab.dialogLayout).slowDownSeekBar;
        assertEquals("30 km/h", slowDown.label.getText().toString());
        // Progress 3 is the step that stands for the stored 30 km/h.
        assertEquals(3, slowDown.getSeekBar().getProgress());

        // The far left stores -1 and shows "Off"; the far right stores 50, the top step.
        tap(slowDown, 0f);
        assertEquals(-1, AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue());
        assertEquals("Off", slowDown.label.getText().toString());
        tap(slowDown, 1f);
        assertEquals(50, AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue());
    }
}
