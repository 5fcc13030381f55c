/*
 * Loads one speed limit into the local store through the synchronize handler and swaps the
 * controller's sound engine for the recording Sounds. It then posts snapped positions on a road
 * that carries that limit. Each drive posts on event bus 1 and idles a second, so the controller
 * reacts before the next position arrives. The sequence of speeds then decides which sounds are
 * recorded.
 */
package pl.welrira.roger.ui.views.sonar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.compact.LineGeometry;
import com.welrira.datamodel.maps.compact.RoadParkingPayments;
import com.welrira.datamodel.maps.compact.RoadsTile;
import com.welrira.datamodel.maps.compact.SpeedLimit;
import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;
import com.welrira.net.protocol.objects.IconStoreDataSet;
import com.welrira.net.protocol.objects.SpeedLimitsCollectionWithHash;
import com.welrira.net.protocol.response.cb.CBSynchronizeResponse;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.handlers.SynchronizeResponseHandler;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.SnappedLocalization;

import unnamed.Contour;
import unnamed.RoadLineFeature;

/**
 * J7: over the limit of the road the position is snapped to, the speeding ping sounds once per stretch over it,
 * and more than the slow-down trigger (30 km/h) above the limit the slow-down voice plays.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedLimitNotificationControllerTest {
    final WarningNotificationControllerTest.Sounds sounds = new WarningNotificationControllerTest.Sounds();

    void drive(RoadLineFeature road, float speed) {
        // Setting along-traffic picks one driving direction of the road; both directions carry id
        // 2 here, so either gives 50 km/h.
        SnappedLocalization localization = new SnappedLocalization(52.0, 21.0, null);
        localization.setRoad(road);
        localization.setAlongTraffic(true);
        localization.setSpeed(speed);
        EventBusFactory.get(1).post(new NewLocalizationEvent(localization));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void speedingPingsOnceAStretchAndFarOverTheLimitSaysSlowDown() {
        // Clearing the static instance makes getInstance build a new controller, so state left by
        // earlier tests does not carry over.
        SpeedLimitNotificationController.instance = null;
        // The synchronized collection holds the limit with id 2 that the road below refers to.
        new SynchronizeResponseHandler(AppLocalStore.getInstance()).onResponseReceived(new CBSynchronizeResponse(new IconStoreDataSet(),
                null, new SpeedLimitsCollectionWithHash(new SpeedLimitsCollection(new SpeedLimit[]{new SpeedLimit(2, 50f, 50, false)})),
                null, null, null, null));
        SpeedLimitNotificationController.getInstance().setSoundPlayerEngine(sounds);
        // One road whose limit is id 2 (50 km/h) both ways.
        RoadLineFeature road = new RoadLineFeature(new RoadsTile(new LineGeometry((byte) 5, new Landmark[0], new Contour[0]), new byte[1],
                new byte[2], new boolean[1], new boolean[1], new boolean[1], new boolean[1], new String[0], new short[]{-1}, new String[0],
                new short[]{-1}, new String[0], new short[]{-1}, new short[]{2, 2}, new byte[1], new boolean[1], new boolean[1],
                new RoadParkingPayments[0], new short[]{-1}), 0);

        // Trace: the first 60 starts a stretch over 50 and pings, and the second 60 stays in that
        // stretch. 50 is not over the limit and ends the stretch, so the next 60 pings again. 81
        // is in the same stretch, so there is no ping, but it is 31 above the limit, past the 30
        // km/h trigger, so slow_down plays.
        drive(road, 60f);
        drive(road, 60f);
        drive(road, 50f);
        drive(road, 60f);
        drive(road, 81f);

        assertEquals(Arrays.asList("asset:sounds/speeding", "asset:sounds/speeding", "slow_down"), sounds.played);
    }
}
