/*
 * Simulates activity recognition by serialising ActivityRecognitionResult objects into the extra
 * that Play services uses, then calling the receiving service's onHandleIntent directly. The first
 * test sets up location permissions, an enabled GPS provider with a last known speed, autostart
 * turned on and the app not running. An IN_VEHICLE result must then launch the splash screen in
 * the background and start the floating icon and autostop services, and two ON_FOOT results must
 * send the close extra to NavigationActivity. The second test shows that ON_FOOT at confidence 50
 * closes nothing.
 */
package pl.welrira.roger.services.autostart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashSet;
import java.util.Set;

import pl.tellezo.android.utils.AppInBackground;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService;
import pl.welrira.roger.ui.activities.BaseActivity;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.SplashScreen;

/**
 * J14: with autostart in a vehicle on, a recognised drive at speed starts the app in the background (splash screen
 * and floating icon) and starts the autostop service; walking away then closes the app. Play services can't be
 * reached: the recognition results are handed to the app's own receiving service as Play services hands them.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityAutostartTest {

    /**
     * Each call creates, uses and destroys its own receiving service, so whatever carries over
     * from one recognition to the next has to live outside that service. The looper is idled
     * afterwards so posted reactions run before the caller asserts.
     */
    static void recognise(int type, int confidence) {
        ActivityRecognitionResult result = new ActivityRecognitionResult(new DetectedActivity(type, confidence),
                System.currentTimeMillis(), 1000);
        Intent fromPlayServices = new Intent().putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
                SafeParcelableSerializer.serializeToBytes(result));
        ServiceController<ActivityRecognizedReceiverService> receiving = Robolectric.buildService(ActivityRecognizedReceiverService.class).create();
        receiving.get().onHandleIntent(fromPlayServices);
        receiving.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Set<String> startedServices(Application app) {
        Set<String> services = new HashSet<>();
        // getNextStartedService removes each intent it returns, so the loop drains every recorded
        // start and a later call sees only newer ones.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(service.getComponent().getClassName());
        }
        return services;
    }

    @Test
    public void aDriveStartsTheAppInTheBackgroundAndWalkingAwayClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // 20 is in metres per second, as Location.setSpeed takes it, and stands for the "drive at
        // speed" on the last known GPS location.
        fix.setSpeed(20);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        AppPreferences.getInstance().setAutostartInVehicle(true);
        AppPreferences.getInstance().setApplicationRunning(false);
        AppInBackground.onDestroy();

        // start only records an intent with Robolectric; the next two lines take that intent and
        // actually run the service with it.
        ActivityRecognitionAutostartService.start();
        Intent autostart = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ActivityRecognitionAutostartService.class, autostart).create().startCommand(0, 1);

        recognise(DetectedActivity.IN_VEHICLE, 90);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), started.getComponent().getClassName());
        // The splash screen has to be asked to start in the background, through the boolean extra
        // "extra.start.in.bg".
        assertTrue(started.getBooleanExtra("extra.start.in.bg", false));
        Set<String> services = startedServices(app);
        assertTrue(services.contains(FloatingIconService.class.getName()));
        assertTrue(services.contains(ActivityRecognitionAutostopService.class.getName()));
        assertTrue(AppPreferences.getInstance().isApplicationRunning());

        Robolectric.buildService(ActivityRecognitionAutostopService.class).create().startCommand(0, 1);
        // Activities started earlier are cleared, so the next started activity can only be one
        // caused by the walking below.
        shadowOf(app).clearNextStartedActivities();
        // ON_FOOT is sent twice at confidence 60. The other test sends the same pair at 50 and
        // expects no closing, so confidence is what decides the outcome here.
        recognise(DetectedActivity.ON_FOOT, 60);
        recognise(DetectedActivity.ON_FOOT, 60);
        Intent closing = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), closing.getComponent().getClassName());
        assertTrue(closing.getBooleanExtra(BaseActivity.CLOSE_APP_EXTRA, false));
    }

    @Test
    public void walkingOfTooLittleConfidenceKeepsTheAppRunning() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance().setApplicationRunning(true);
        Robolectric.buildService(ActivityRecognitionAutostopService.class).create().startCommand(0, 1);

        recognise(DetectedActivity.ON_FOOT, 50);
        recognise(DetectedActivity.ON_FOOT, 50);
        // A null result means no activity, including the closing one, was started.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(AppPreferences.getInstance().isApplicationRunning());
    }
}
