/*
 * Runs the warning controller against the real location pipeline. Location permissions are
 * granted, the store is filled with a speed limit and two warning types through the synchronize
 * handler, and the location data manager starts listening. Fixes simulated on the shadow location
 * manager then travel to the warning controller. Each test loads warnings with a status check,
 * then approach moves a northbound fix in six steps towards a warning 1 km north of the start. The
 * sounds handed to the engine are compared in order. The Sounds recorder is shared with the speed
 * limit test.
 */
package pl.welrira.roger.ui.views.sonar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.maps.compact.SpeedLimit;
import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;
import com.welrira.net.protocol.objects.IconStoreDataSet;
import com.welrira.net.protocol.objects.SpeedLimitsCollectionWithHash;
import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningAttributes;
import com.welrira.net.protocol.objects.WarningSet;
import com.welrira.net.protocol.objects.WarningSetWithHash;
import com.welrira.net.protocol.objects.WarningType;
import com.welrira.net.protocol.objects.WarningTypesCollection;
import com.welrira.net.protocol.objects.WarningTypesCollectionWithHash;
import com.welrira.net.protocol.response.cb.CBStatusCheckResponse;
import com.welrira.net.protocol.response.cb.CBSynchronizeResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.audio.API4SoundPlayerEngine;
import pl.welrira.roger.audio.ISoundPlayerEngine;
import pl.welrira.roger.audio.SoundPlayerFactory;
import pl.welrira.roger.audio.SoundPriority;
import pl.welrira.roger.handlers.StatusUpdateResponseHandler;
import pl.welrira.roger.handlers.SynchronizeResponseHandler;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.location.LocationDataManager;
import pl.welrira.roger.model.stores.AppLocalStore;

/**
 * J7: GPS fixes of the platform's LocationManager that approach a warning of the store make the warning controller
 * speak the distance and the warning's voice through the sound player engine.
 */
@RunWith(RobolectricTestRunner.class)
public class WarningNotificationControllerTest {
    /**
     * The start point of every fix; warnings sit due north of it.
     */
    static final double LATITUDE = 52.0;
    static final double LONGITUDE = 21.0;
    /** Latitude degrees of one metre. */
    static final double METRE = 1 / 111_195.0;

    /** What the controllers hand to the sound player engine, as "asset:name" or the joined sound names. */
    public static class Sounds implements ISoundPlayerEngine {
        /**
         * Sounds are recorded in the order the controller asks for them, so the asserted lists
         * follow that order.
         */
        public final List<String> played = new ArrayList<>();
        /**
         * A spoken request is recorded as its names joined with spaces, so ["200", "police"]
         * becomes "200 police". Voice, deadline, priority and callback are ignored, and the
         * callback is never run.
         */
        public void play(List<String> request, String voice, long deadline, SoundPriority priority, Runnable runnable, boolean stopExisting) { played.add(String.join(" ", request)); }
        public void playAsset(String filename, long deadline, SoundPriority priority, Runnable runnable) { played.add("asset:" + filename); }
        /**
         * Remote sounds, voice samples and stop or release calls leave no trace in the record.
         */
        public void playRemote(String url, long deadline, SoundPriority priority, Runnable runnable, boolean immediately) { }
        public void playVoiceSample(String voice, Runnable completionListener) { }
        public void stopPlayingSounds() { }
        public void release() { }
    }

    final Sounds sounds = new Sounds();
    ShadowLocationManager locationManager;
    AppLocalStore store;
    /**
     * Counts the fixes, so each gets an elapsed realtime one second after the previous one.
     */
    long fixes = 0;

    @Before
    public void startTheControllerAndTheGps() {
        Application application = RuntimeEnvironment.getApplication();
        // Fine and coarse location permissions are granted before the location data manager starts
        // listening below.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = shadowOf(application.getSystemService(LocationManager.class));
        store = AppLocalStore.getInstance();
        new SynchronizeResponseHandler(store).onResponseReceived(new CBSynchronizeResponse(new IconStoreDataSet(), null,
                new SpeedLimitsCollectionWithHash(new SpeedLimitsCollection(new SpeedLimit[]{new SpeedLimit(2, 50f, 50, false)})), null, null,
                new WarningTypesCollectionWithHash(new WarningTypesCollection(new WarningType[]{
                        new WarningType(1, "Police patrol", null, "police", 1, 1, "Police", (short) 1, false, "Is the police patrol still there?"),
                        new WarningType(2, "Speed camera", null, "camera", 2, 2, "Camera", (short) 1, true, "Is the speed camera still there?")})), null));
        WarningNotificationController.getInstance().setSoundPlayerEngine(sounds);
        // The result is dropped: the call only makes Koin create the GPS controller before
        // listening starts.
        KoinJavaComponent.get(GpsController.class);
        ((LocationDataManager) KoinJavaComponent.get(LocationDataManager.class)).startListening();
        // Idling runs whatever the start posted to the main looper before any fix is simulated.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The warning as the server sends it: the radius and alert distance of its type, 1 km north of the start. */
    static Warning warning(long id, int typeId, Short speedLimit) {
        // typeId picks Police patrol (1) or Speed camera (2) from the synchronized types, and
        // speedLimit is the only attribute the tests vary, null or 50.
        return new Warning(id, typeId, new IntLocation(LATITUDE + 1000 * METRE, LONGITUDE), null, new WarningAttributes(null, "Rysiek",
                2, 1, "Main Street", 1, speedLimit, null, "5 min", null, null, null), 300f, 800f, null, null);
    }

    void statusCheck(Warning... warnings) {
        // Hands the warnings to the store through the status update handler, the same route a
        // server answer takes.
        new StatusUpdateResponseHandler(store).onResponseReceived(new CBStatusCheckResponse(
                new WarningSetWithHash(new WarningSet(warnings)), null, true, null, null));
    }

    /** A fix heading north, the given metres short of the warning. */
    void driveTo(double metresBefore) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // For 200 metres before, the latitude offset is 800 × METRE, so the fix lies 800 m north
        // of the start and 200 m short of the warning at 1000 m.
        location.setLatitude(LATITUDE + (1000 - metresBefore) * METRE);
        location.setLongitude(LONGITUDE);
        // Bearing 0 points north, towards the warning, at 20 m/s.
        location.setBearing(0f);
        location.setSpeed(20f);
        location.setTime(System.currentTimeMillis());
        // Elapsed realtime goes 1 s, 2 s and so on, so each fix is newer than the one before.
        location.setElapsedRealtimeNanos(++fixes * 1_000_000_000L);
        locationManager.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void approach() {
        // The distances shrink from 600 m to 20 m, and each fix is idled through before the next,
        // so the controller sees them one by one.
        for (double metres : new double[]{600, 400, 280, 200, 120, 20}) {
            driveTo(metres);
        }
    }

    @Test
    public void approachingAWarningSpeaksTheDistanceAndTheWarning() {
        statusCheck(warning(1, 1, null));
        approach();

        // One distance message with the type's voice name, then the voice alone; afterwards the
        // warning with id 1 is the controller's main warning.
        assertEquals(Arrays.asList("200 police", "police"), sounds.played);
        assertEquals(1L, WarningNotificationController.getInstance().mainWarning.getId());
    }

    @Test
    public void aTypeWithSpeedLimitSoundAddsTheLimitAsItsSoundNumber() {
        statusCheck(warning(2, 2, (short) 50));
        approach();

        // For the speed camera type with a limit of 50, the request adds "ograniczenie" and 306
        // after the voice name.
        assertEquals(Arrays.asList("200 camera ograniczenie 306", "camera"), sounds.played);
    }

    @Test
    public void withoutDistanceVoicesTheApproachToneSoundsTwiceAtTheWarningAndATypeSwitchedOffStaysSilent() {
        // An empty set of distant message names leaves no spoken distances, and type 2 is switched
        // off, so all three tones are expected from warning 1 alone.
        AppPreferences.getInstance().setDistantMessagesEnabled(new HashSet<String>());
        AppPreferences.getInstance().setIsWarningTypeOn(2, false);
        statusCheck(warning(1, 1, null), warning(2, 2, null));
        approach();

        assertEquals(Arrays.asList("asset:sounds/warning_approach", "asset:sounds/warning_approach",
                "asset:sounds/warning_approach"), sounds.played);
    }

    /** J7: the app's own sound engine, as the drive screen takes it, plays an approach tone to its end and goes on. */
    @Test
    public void theAppsOwnEnginePlaysAnApproachToneToItsEnd() throws Exception {
        AppPreferences.getInstance().setDistantMessagesEnabled(new HashSet<String>());
        // Every media source reports a 200 ms duration with no preparation delay, so the tone can
        // play to its end under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The factory's engine is cast to API4SoundPlayerEngine so that its mediaPlayer field and
        // its thread state can be read.
        API4SoundPlayerEngine engine = (API4SoundPlayerEngine) SoundPlayerFactory.getPlayerEngine();
        WarningNotificationController.getInstance().setSoundPlayerEngine(engine);
        statusCheck(warning(1, 1, null));
        approach();

        // the platform's player is stopped and released once the tone has played and its asset is closed
        MediaPlayer tone = null;
        // Up to 50 rounds: each advances the main looper 100 ms and sleeps 20 ms of real time so
        // the engine's own thread can move on. The first player seen is kept, and the loop stops
        // once that player reaches END.
        for (int i = 0; i < 50 && (tone == null || shadowOf(tone).getState() != ShadowMediaPlayer.State.END); i++) {
            tone = tone != null ? tone : engine.mediaPlayer;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tone).getState());
        // The engine is still alive after the tone, so one finished sound does not end its thread.
        assertTrue(engine.isAlive());
    }
}
