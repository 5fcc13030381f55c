/*
 * Starts NavigationActivity under Robolectric the way Android would: bindVideoService first
 * registers the binder of VideoCoreService, and the location tests grant permissions, drain the
 * started-service queue through startLocationServices and feed GPS fixes to the shadow
 * LocationManager. Checks then read the activity's fields directly: slider pages and indicator
 * dots, the sonar's tile cache, the toolbar's status dialog, the speeds shown, the address bar and
 * the report layer. Tests that need the server sign in through CommunicationServiceTest and stop
 * that service in a finally block. sonarFrame draws the sonar's layers onto a bitmap because no
 * surface exists here.
 */
package pl.welrira.roger.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import java.time.Duration;

import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.compact.AdminAreasTile;
import com.welrira.datamodel.maps.compact.CBTileCache;
import com.welrira.datamodel.maps.compact.EmptyTileStack;
import com.welrira.datamodel.maps.compact.LineGeometry;
import com.welrira.datamodel.maps.compact.PackedLandmarks;
import com.welrira.datamodel.maps.compact.RoadParkingPayments;
import com.welrira.datamodel.maps.compact.RoadsTile;
import com.welrira.datamodel.maps.compact.SimpleTileStack;
import com.welrira.datamodel.maps.compact.TileIdentifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.model.maps.SimpleBoundingBox;
import pl.welrira.roger.handlers.MapTilesResponseHandler;
import pl.welrira.roger.location.LocationService;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.services.BackgroundNavigationService;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.services.CommunicationServiceTest;
import pl.welrira.roger.ui.activities.slider.MainSliderPageAdapter;
import pl.welrira.roger.ui.compounds.DrawerMenuItem;
import pl.welrira.roger.ui.dialogs.StatusInfoDialog;
import pl.welrira.roger.ui.views.NavigationFabDialogTest;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.animation.AnimationLayer;
import pl.welrira.roger.videorecorder.VideoCoreService;
import pl.welrira.rysiek.R;

import unnamed.Contour;

/** J6: the drive screen starts as Android starts it and shows its pages; its sonar gets map tiles from the server. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /** Android creates a bound service and hands its binder on; Robolectric is told to do the same. */
    public static void bindVideoService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, VideoCoreService.class);
        // Goes through create so onBind hands out a binder from a set-up service.
        VideoCoreService service = Robolectric.buildService(VideoCoreService.class, intent).create().get();
        // Any bindService for this component now connects to that binder; every test calls this
        // before the activity is built.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoCoreService.class), service.onBind(intent));
    }

    @Test
    public void driveScreenStartsWithItsPages() {
        bindVideoService();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                NavigationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Runs the work the activity posted during setup before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The page at the pager's starting position is the sonar view itself: instantiateItem
        // hands back that same object.
        assertSame(activity.sonarView, activity.sliderAdapter.instantiateItem(activity.sliderPager, activity.sliderPager.getCurrentItem()));
        assertTrue(pagerLiesWithinTheScreen(activity));
        // The warning frame starts at or below the drawer's bottom edge, off the visible screen.
        assertTrue(activity.findViewById(R.id.activity_main_warning_frame).getY() >= activity.drawerLayout.getHeight());
        // The starting page lights dot 1; the VR page lights 2 and the speedometer 0.
        assertEquals(1, activity.indicatorDots.currentDot);
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("side_menu").getView());
        // a tap on the drawer's sound switch turns the sound over once, and the switch with it
        DrawerMenuItem sound = activity.findViewById(R.id.drawer_menu_sound_button);
        boolean audioOn = AppPreferences.getInstance().isAudioOn();
        // A touch at (1, 1) lands inside the switch, so the view's own touch handling flips it
        // rather than a setter.
        NavigationFabDialogTest.touch(sound.switchCompat, 1, 1);
        assertEquals(!audioOn, AppPreferences.getInstance().isAudioOn());
        assertEquals(!audioOn, sound.getSwitchState());

        activity.sliderPager.setCurrentItem(MainSliderPageAdapter.PAGE_VR);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.indicatorDots.currentDot);
        // Asking for position 4 without smooth scrolling leaves the pager on PAGE_SPEEDOMETER,
        // with dot 0 lit.
        activity.sliderPager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainSliderPageAdapter.PAGE_SPEEDOMETER, activity.sliderPager.getCurrentItem());
        assertEquals(0, activity.indicatorDots.currentDot);
    }

    /** The pages show whole, below the toolbar and above the screen's bottom edge. */
    public static boolean pagerLiesWithinTheScreen(NavigationActivity activity) {
        int[] at = new int[2];
        activity.sliderPager.getLocationInWindow(at);
        // All three must hold: a laid-out pager, a top below the window's top edge, and a bottom
        // no lower than the drawer's height; e.g. a pager at y 56 and 600 high fits a drawer 800
        // high, since 656 is at most 800.
        return activity.sliderPager.getHeight() > 0 && at[1] > 0 && at[1] + activity.sliderPager.getHeight() <= activity.drawerLayout.getHeight();
    }

    /**
     * The timeout ends the test if the tile never arrives.
     */
    @Test(timeout = 60000)
    public void sonarGetsItsMissingTilesFromTheServer() throws Exception {
        // A CommunicationService already signed in as "sonar"; the finally block stops it even
        // when an assertion fails.
        ServiceController<CommunicationService> service = CommunicationServiceTest.signedIn("sonar", new CommunicationServiceTest.Events());
        try {
            bindVideoService();
            NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                    NavigationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            // The toolbar's neIcon is fully opaque once the screen is up.
            assertEquals(1f, activity.toolbarController.neIcon.getAlpha(), 0f);
            // Emptied so the tile for the point below is surely missing and has to be fetched.
            activity.sonarView.clearTileCache();
            SimpleBoundingBox box = new SimpleBoundingBox();
            // The box is a single point, so one slot in codes holds the code of the tile covering
            // it.
            box.minLat = box.maxLat = 52.2297;
            box.minLon = box.maxLon = 21.0122;
            CBTileCache cache = activity.sonarView.sonarStateLayer.tileCache;
            int[] codes = new int[1];
            cache.getTileCodesFor(box, codes);
            final int code = codes[0];

            // a missing tile has nothing to visit yet: it is asked for and held empty meanwhile
            activity.sonarView.getMapSource().getRoadsLayer().listFeatures(box, null);
            assertTrue(cache.getTile(code) instanceof EmptyTileStack);
            // Lets the service deliver messages until the placeholder is replaced by the server's
            // tile.
            CommunicationServiceTest.deliverUntil(service, () -> !(cache.getTile(code) instanceof EmptyTileStack));
            // The exact class is compared, so the placeholder or any other stack type fails here.
            assertEquals(SimpleTileStack.class, cache.getTile(code).getClass());
        } finally {
            CommunicationServiceTest.stop(service);
        }
    }

    /** J6: the status check's system stats reach the toolbar, whose status icons open their dialog. */
    @Test(timeout = 60000)
    public void theToolbarsStatusIconsOpenTheirDialog() throws Exception {
        ServiceController<CommunicationService> service = CommunicationServiceTest.signedIn("status", new CommunicationServiceTest.Events());
        try {
            bindVideoService();
            NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                    NavigationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            EventBusFactory.get(1).post(new NewLocalizationEvent(new SnappedLocalization(52.2297, 21.0122, "GPS")));
            CommunicationService.forceStatusUpdate();
            // Waits until the status answer has stored systemStats in AppLocalStore.
            CommunicationServiceTest.deliverUntil(service, () -> AppLocalStore.getInstance().systemStats != null);

            activity.toolbarController.statusBarWrapper.performClick();
            // Runs the fragment transaction the click started, so the dialog can be found by its
            // tag.
            shadowOf(Looper.getMainLooper()).idle();
            StatusInfoDialog status = (StatusInfoDialog) activity.getSupportFragmentManager().findFragmentByTag("status_info");
            // With the stats from this server the dialog's mod line reads as inactive.
            assertEquals(activity.getString(R.string.label_status_mod_inactive), status.modTextSub.getText().toString());
        } finally {
            CommunicationServiceTest.stop(service);
        }
    }

    /** Runs the services the drive screen starts on the way to the location service, as Android would. */
    static void startLocationServices(Application app) {
        Intent command;
        // Loops until the queue of started services is empty, so a service started by one run here
        // is run too; any other service is taken off the queue and not run.
        while ((command = shadowOf(app).getNextStartedService()) != null) {
            String name = command.getComponent().getClassName();
            if (name.equals(BackgroundNavigationService.class.getName())) {
                // create then startCommand with flags 0 and start id 1 runs onCreate and
                // onStartCommand, as a startService call would.
                Robolectric.buildService(BackgroundNavigationService.class, command).create().startCommand(0, 1);
            } else if (name.equals(LocationService.class.getName())) {
                Robolectric.buildService(LocationService.class, command).create().startCommand(0, 1);
            }
        }
        // Runs what the services posted to the main thread before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One frame of the sonar as its animation thread draws it (Robolectric creates no surface): its layers onto a bitmap. */
    public static Bitmap sonarFrame(NavigationActivity activity) {
        // A fixed 480 by 800 bitmap; each layer is told that size before drawing, as a view size
        // change would.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (AnimationLayer layer : activity.sonarView.layers) {
            layer.onViewSizeChanged(bitmap.getWidth(), bitmap.getHeight());
            // All layers draw at the current time onto one canvas in list order, so later layers
            // paint over earlier ones.
            layer.draw(canvas, System.currentTimeMillis());
        }
        // Runs anything the drawing posted to the main thread, so its effects are visible to the
        // caller.
        shadowOf(Looper.getMainLooper()).idle();
        return bitmap;
    }

    /** A fix as the platform's LocationManager hands it out, a second after the one before. */
    static void fix(Application app, int second) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Each second moves the fix 0.001 degrees north: second 1 lands on 52.2307, the point the
        // street test puts its road under.
        location.setLatitude(52.2297 + second * 0.001);
        location.setLongitude(21.0122);
        // 20 m/s is 72 km/h, the value the speed checks expect.
        location.setSpeed(20f);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        // Elapsed time follows the second argument, so successive fixes are one second apart in
        // the platform's clock, e.g. 1 s then 2 s.
        location.setElapsedRealtimeNanos(second * 1_000_000_000L);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        // Advancing the main looper by a second delivers the fix and lets time-based work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The drive screen with the location permission granted and the location services it starts running. */
    static NavigationActivity locatingDriveScreen(Application app) {
        // Paused, Robolectric's choreographer runs frame callbacks only as the main looper's clock
        // advances, as fix does.
        ShadowChoreographer.setPaused(true);
        // Granted before the screen is built; the permission test below shows no fix is taken
        // without them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        bindVideoService();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                NavigationActivity.createIntent(app)).setup().get();
        // Robolectric only records the activity's startService calls; this runs the location ones.
        startLocationServices(app);
        return activity;
    }

    /** J6: fixes fed through the LocationManager show their speed on the speedometer page and the speed HUD. */
    @Test
    public void theSpeedOfTheFixesShowsOnTheSpeedometerAndTheHud() {
        Application app = RuntimeEnvironment.getApplication();
        NavigationActivity activity = locatingDriveScreen(app);
        fix(app, 1);
        sonarFrame(activity);

        // The fix's 20 m/s shows as 72 on the speedometer page and on the speed HUD.
        assertEquals(72, activity.speedMeterView.speedOMeter.speed);
        assertEquals(72f, activity.currentSpeedView.sonarState.getLocalization().getSpeed(), 1e-3f);
    }

    /** J6: a fix on a road of a map tile, handed to the app as the server sends it, shows the road's street and city. */
    @Test
    public void theStreetOfTheRoadUnderTheFixShowsOnTheAddressBar() {
        Application app = RuntimeEnvironment.getApplication();
        NavigationActivity activity = locatingDriveScreen(app);
        // The cache is emptied, then the tile covering 52.2307, 21.0122, where fix(app, 1) lands,
        // is filled by hand.
        activity.sonarView.clearTileCache();
        CBTileCache cache = activity.sonarView.sonarStateLayer.tileCache;
        SimpleBoundingBox box = new SimpleBoundingBox();
        box.minLat = box.maxLat = 52.2307;
        box.minLon = box.maxLon = 21.0122;
        int[] codes = new int[1];
        cache.getTileCodesFor(box, codes);
        TileIdentifier identifier = new TileIdentifier(codes[0], (byte) 14);
        // One road running north from 52.2200 to 52.2400 along longitude 21.0122, so it passes
        // under the fix at 52.2307; its city is Warszawa and its street Marszalkowska.
        RoadsTile road = new RoadsTile(new LineGeometry((byte) 5, new Landmark[]{new IntLocation(52.2200, 21.0122),
                new IntLocation(52.2400, 21.0122)}, new Contour[]{new Contour(1, new int[]{0, 1})}), new byte[]{2}, new byte[]{0},
                new boolean[]{true}, new boolean[]{false}, new boolean[]{false}, new boolean[]{false}, new String[]{"Warszawa"},
                new short[]{0}, new String[]{"Marszalkowska"}, new short[]{0}, new String[]{""}, new short[]{0}, new short[]{50},
                new byte[]{1}, new boolean[]{false}, new boolean[]{false}, new RoadParkingPayments[0], new short[]{-1});
        AdminAreasTile areas = new AdminAreasTile(new PackedLandmarks((byte) 5, new Landmark[0]), new byte[0], new String[0], new String[0], new long[0]);
        // The tile stack goes through MapTilesResponseHandler as a data chunk named "ts." plus the
        // tile code, the path a server response takes to the cache.
        new MapTilesResponseHandler(cache, codes).onNextChunkImpl("ts." + codes[0],
                new SimpleTileStack(identifier, areas, road, null, System.currentTimeMillis() + 60000).toDataChunk());

        fix(app, 1);
        // The address bar joins city and street with a comma.
        assertEquals("Warszawa, Marszalkowska", activity.addressText.getText().toString());
    }

    @Test
    public void withoutTheLocationPermissionNoFixIsTakenUntilTheSpeedometerAsksAndItIsGranted() {
        // No location permission is granted here, unlike in locatingDriveScreen.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        bindVideoService();
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class,
                NavigationActivity.createIntent(app)).setup();
        NavigationActivity activity = controller.get();
        startLocationServices(app);
        fix(app, 1);
        // The fix is simulated but nothing takes it, so no localization is recorded.
        assertNull(activity.lastLocalization);

        // Turning to the speedometer page is what asks for the permission.
        activity.sliderPager.setCurrentItem(MainSliderPageAdapter.PAGE_SPEEDOMETER);
        shadowOf(Looper.getMainLooper()).idle();
        // the page asks; the screen resumes with the permission granted
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("permission.dialog"));
        // The screen is paused, the permission granted and the screen resumed, as after the
        // system's dialog; the services it starts on resume are then run again.
        controller.pause();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        controller.resume();
        startLocationServices(app);
        fix(app, 2);
        // Second 2's fix gives 72 again from its 20 m/s.
        assertEquals(72f, activity.lastLocalization.getSpeed(), 1e-3f);
    }

    @Test
    public void noReportStartsBeforeAPreciseFixAndALessAccurateLastPositionIsNotTakenWhenTheGpsGoesQuiet() {
        Application app = RuntimeEnvironment.getApplication();
        NavigationActivity activity = locatingDriveScreen(app);
        // Report code 1 is asked for before any fix, and the confirmation layer stays hidden.
        activity.onReportAction(1);
        assertFalse(activity.reportConfirmationLayer.isShowing());

        fix(app, 1);
        activity.onReportAction(1);
        assertTrue(activity.reportConfirmationLayer.isShowing());

        // a newer network position, 500 m less accurate, is not taken as the last position
        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        network.setLatitude(53.0);
        network.setLongitude(21.0);
        network.setAccuracy(500f);
        network.setTime(System.currentTimeMillis() + 1000);
        // Stored as the network provider's last known location: a second newer than the GPS fix,
        // but accurate to 500 m against the fix's 5 m.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
        // Five seconds pass with no further GPS fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The last localization then reports speed 0 yet keeps the GPS fix's latitude 52.2307, not
        // the network's 53.0.
        assertEquals(0f, activity.lastLocalization.getSpeed(), 0f);
        assertEquals(52.2307, activity.lastLocalization.getLatitude(), 1e-9);
    }
}
