/*
 * Builds the app's location chain by hand: a permission checker and a source provider feed a
 * source proxy, GpsController is built on that proxy, and DefaultLocationDataManager starts
 * listening. Each fix is simulated on the shadow LocationManager. The main looper is then run
 * until idle, and the sticky NewLocalizationEvent on bus 1 is read back. The tests cover the m/s
 * to km/h speed conversion, the speed-dependent move threshold, the bounded history and the
 * five-second timeout.
 */
package pl.welrira.roger.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import pl.tellezo.android.utils.logger.DefaultLogger;
import pl.tellezo.android.utils.logger.L;

import pl.welrira.roger.coroutine.AsynchronicityProvider;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.location.DefaultLocationDataManager;
import pl.welrira.roger.location.LocationSourceProviderImpl;
import pl.welrira.roger.location.LocationSourceProxyImpl;
import pl.welrira.roger.ui.activities.permission.BaseContextWrapper;
import pl.welrira.roger.ui.activities.permission.ContextPermissionChecker;
import pl.welrira.roger.ui.views.SnappedLocalization;

import unnamed.LooperProviderLambdas;

/**
 * Fixes of the platform's LocationManager go through the location source the app builds (Koin's gps module) to
 * GpsController, which publishes them as sticky NewLocalizationEvents on the GPS bus.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsControllerTest {

    private static final double LATITUDE = 52.0;
    private static final double LONGITUDE = 21.0;
    /** About 5 m of latitude. */
    private static final double FIVE_METRES = 0.000045;

    private ShadowLocationManager locationManager;
    /**
     * Counts fixes so that each one gets a realtime stamp one second after the last.
     */
    private long fixes = 0;
    private GpsController controller;

    @Before
    public void startListening() {
        L.setLogger(new DefaultLogger());
        Application application = RuntimeEnvironment.getApplication();
        // Granted before the source is built, so the permission checker finds both location
        // permissions already held.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = shadowOf(application.getSystemService(LocationManager.class));
        AsynchronicityProvider asynchronicity = new AsynchronicityProvider(false, false,
                LooperProviderLambdas.INSTANCE.getDefaultProvider());
        LocationSourceProxyImpl source = new LocationSourceProxyImpl(new LocationSourceProviderImpl(application,
                new ContextPermissionChecker(new BaseContextWrapper(application)), asynchronicity));
        controller = new GpsController(source);
        new DefaultLocationDataManager(source, asynchronicity).startListening();
        // Runs whatever the start of listening posted to the main looper before the first
        // simulated fix arrives.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SnappedLocalization fix(double latitude, float speedMetresPerSecond) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(LONGITUDE);
        location.setTime(System.currentTimeMillis());
        // The source asks for a fix a second; faster ones are dropped.
        location.setElapsedRealtimeNanos(++fixes * 1_000_000_000L);
        // A NaN speed leaves the Location with no speed at all, which is the case the history has
        // to fill in.
        if (!Float.isNaN(speedMetresPerSecond)) {
            location.setSpeed(speedMetresPerSecond);
        }
        locationManager.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        return published();
    }

    private static SnappedLocalization published() {
        return EventBusFactory.get(1).getStickyEvent(NewLocalizationEvent.class).getLocalization();
    }

    @Test
    public void aFixOfTheLocationManagerIsPublishedAsAStickyLocalization() {
        SnappedLocalization localization = fix(LATITUDE, 10f);

        assertEquals(LATITUDE, localization.getLatitude(), 1e-9);
        assertEquals(LONGITUDE, localization.getLongitude(), 1e-9);
        // Speeds are published in km/h: 10 m/s times 3.6 gives 36.
        assertEquals(36f, localization.getSpeed(), 1e-3f);
        assertTrue(localization.isActualAndPrecise());
    }

    @Test
    public void aMoveBelowTheThresholdOfItsSpeedKeepsThePositionButTakesTheSpeed() {
        // 20 m/s is 72 km/h, above the 12 km/h line.
        fix(LATITUDE, 20f);
        // Above 12 km/h a move counts from 3 m on.
        assertEquals(LATITUDE + FIVE_METRES, fix(LATITUDE + FIVE_METRES, 20f).getLatitude(), 1e-9);

        // At 12 km/h and below it counts from 13 m on.
        SnappedLocalization slow = fix(LATITUDE + 2 * FIVE_METRES, 2f);
        // 2 m/s is 7.2 km/h, so the 5 m step falls short of 13 m. The position stays at the
        // previous fix, but the speed is updated.
        assertEquals(LATITUDE + FIVE_METRES, slow.getLatitude(), 1e-9);
        assertEquals(7.2f, slow.getSpeed(), 1e-3f);
    }

    @Test
    public void theHistoryKeeps61FixesWithSpeedAndFillsInTheSpeedOfAFixWithout() {
        for (int i = 0; i < 70; i++) {
            // Fix i moves 0.001 degree north, about 111 m, and has a speed of i m/s, so every move
            // counts.
            fix(LATITUDE + i * 0.001, i);
        }
        assertEquals(61, controller.locationHistory.size());

        // The fix without a speed gets the last known one, 69 m/s, which is published as 69 times
        // 3.6 km/h.
        assertEquals(69 * 3.6f, fix(LATITUDE + 0.1, Float.NaN).getSpeed(), 1e-3f);
    }

    @Test
    public void fiveSecondsWithoutAFixPublishTheLastPositionWithoutSpeed() {
        fix(LATITUDE, 20f);
        // 4999 ms is just short of the five-second timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        // Each fix restarts the timeout.
        fix(LATITUDE, 20f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        // The published speed is still the second fix's 20 m/s, shown as 72 km/h, because only
        // 4999 ms have passed since that fix.
        assertEquals(72f, published().getSpeed(), 1e-3f);

        // One more millisecond makes 5000 ms without a fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        SnappedLocalization timedOut = published();
        assertEquals(0f, timedOut.getSpeed(), 0f);
        assertEquals(LATITUDE, timedOut.getLatitude(), 1e-9);
    }
}
