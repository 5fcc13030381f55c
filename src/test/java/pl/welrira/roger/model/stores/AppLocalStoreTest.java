/*
 * Drives AppLocalStore through the app's own entry points. The synchronize and status-check
 * handlers pass answers to it, and positions reach it as NewLocalizationEvents posted on bus 1. A
 * second store built on the same context checks what the first one kept beyond its own lifetime.
 * The store's request builders are checked for what they report back. Its video recording switches
 * are checked for which positions end up in the GPX file written beside a video.
 */
package pl.welrira.roger.model.stores;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.maps.compact.SpeedLimit;
import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;
import com.welrira.net.protocol.objects.Ad;
import com.welrira.net.protocol.objects.AdCategory;
import com.welrira.net.protocol.objects.AdIcon;
import com.welrira.net.protocol.objects.AdProperty;
import com.welrira.net.protocol.objects.AdSet;
import com.welrira.net.protocol.objects.AdSetWithHash;
import com.welrira.net.protocol.objects.AdTextFeed;
import com.welrira.net.protocol.objects.IconStoreDataSet;
import com.welrira.net.protocol.objects.SectionControlAttributes;
import com.welrira.net.protocol.objects.SpeedLimitsCollectionWithHash;
import com.welrira.net.protocol.objects.SystemStats;
import com.welrira.net.protocol.objects.SystemStatsWithHash;
import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningAttributes;
import com.welrira.net.protocol.objects.WarningSet;
import com.welrira.net.protocol.objects.WarningSetWithHash;
import com.welrira.net.protocol.objects.WarningType;
import com.welrira.net.protocol.objects.WarningTypesCollection;
import com.welrira.net.protocol.objects.WarningTypesCollectionWithHash;
import com.welrira.net.protocol.request.cb.CBStatusCheckRequest;
import com.welrira.net.protocol.request.cb.CBSynchronizeRequest;
import com.welrira.net.protocol.response.cb.CBStatusCheckResponse;
import com.welrira.net.protocol.response.cb.CBSynchronizeResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

import java.io.File;
import java.util.Date;

import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.SystemStatsUpdatedEvent;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.handlers.StatusUpdateResponseHandler;
import pl.welrira.roger.handlers.SynchronizeResponseHandler;
import pl.welrira.roger.model.poi.AdPrecalculatedData;
import pl.welrira.roger.player.gpx.GPX;
import pl.welrira.roger.ui.views.SnappedLocalization;

/**
 * The store takes the synchronize and status-check answers, and records the positions that the GPS bus brings.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLocalStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void synchronizeAnswerUpdatesAndKeepsTheReferenceData() {
        // Only this first store receives the answer; newStore is called again later to read it
        // back.
        AppLocalStore store = newStore();
        WarningTypesCollectionWithHash types = new WarningTypesCollectionWithHash(new WarningTypesCollection(new WarningType[]{
                new WarningType(7, "Speed camera", null, "fotoradar", 7, null, "Cam", null, false, null)}));
        SpeedLimitsCollectionWithHash limits = new SpeedLimitsCollectionWithHash(new SpeedLimitsCollection(new SpeedLimit[]{
                new SpeedLimit(3, 50f, 0, false)}));

        // Only the icon set, the speed limits and the warning types are given; the other parts of
        // the answer are null.
        new SynchronizeResponseHandler(store).onResponseReceived(
                new CBSynchronizeResponse(new IconStoreDataSet(), null, limits, null, null, types, null));

        // This new store on the same context has to find the answer's data without having received
        // it itself.
        AppLocalStore reloaded = newStore();
        assertEquals("Speed camera", reloaded.getWarningTypes().getWarningTypeById(7).getName());
        assertEquals(50f, reloaded.getSpeedLimits().getLimit(0).getLimit(), 0f);
        CBSynchronizeRequest request = (CBSynchronizeRequest) reloaded.prepareSynchronizeRequest();
        // The next synchronize request carries the hash of the stored warning types.
        assertEquals(types.getHash(), request.getWarningTypesHash());
    }

    @Test
    public void statusCheckAnswerSetsTheWarningsAndAdsAndKeepsThemWhenNoneAreResent() {
        AppLocalStore store = newStore();
        Warning warning = warning(1L, 52.0, 21.0);
        // The ad carries a text feed and an icon among its properties, and the store sorts these
        // into its precalculated data.
        Ad ad = new Ad(4L, 2, new IntLocation(52.0, 21.0), 100f, new Date(), null, new AdProperty[]{
                new AdProperty(3, new AdTextFeed("Coffee")), new AdProperty(4, new AdIcon("http://localhost/i.png"))});
        AdCategory category = new AdCategory(2, 1f, 1f, 0);
        SystemStats stats = new SystemStats(12, new int[0], 0);

        new StatusUpdateResponseHandler(store).onResponseReceived(new CBStatusCheckResponse(
                new WarningSetWithHash(new WarningSet(new Warning[]{warning})), new AdSetWithHash(new AdSet(new Ad[]{ad},
                new AdCategory[]{category})), true, new SystemStatsWithHash(stats), null));
        // A second answer with no sets has to leave the first answer's warnings and ads in place.
        store.onStatusCheckReceived(null, null, null, false);

        Warning received = store.getWarningSet().getWarning(0);
        assertEquals(1L, received.getId());
        // The precalculated ad data is keyed by the ad itself, whose identifier is 4.
        assertEquals(4L, store.getAdPrecalculatedDataMap().keyAt(0).getIdentifier());
        AdPrecalculatedData adData = store.getAdPrecalculatedDataMap().valueAt(0);
        assertEquals("http://localhost/i.png", adData.getProperties().getIcons()[0].getUrl());
        assertEquals(1, adData.getProperties().getTextFeeds().length);
        assertEquals(2, adData.getAdCategory().getIdentifier());
        // 52.0005 lies about 55 m north of the warning at 52.0, 21.0, and falls inside its bounds.
        assertTrue(store.getWarningPrecalculatedDataMap().get(received).getWarningBounds()
                .contains(new SnappedLocalization(52.0005, 21.0, null)));
        // The stats go out as a sticky SystemStatsUpdatedEvent on bus 2, and the count of 12
        // online users is read back from it.
        assertEquals(12, EventBusFactory.get(2).getStickyEvent(SystemStatsUpdatedEvent.class).getSystemStats().getOnlineUsersNumber());
    }

    @Test
    public void statusCheckRequestReportsWhatWasShownOnce() {
        AppLocalStore store = newStore();
        // Shown items are collected until the next status-check request is prepared.
        store.notifyWarningShown(5L);
        store.notifyAdShown(9L, 3L);

        CBStatusCheckRequest first = (CBStatusCheckRequest) store.prepareStatusCheckRequest();
        CBStatusCheckRequest second = (CBStatusCheckRequest) store.prepareStatusCheckRequest();

        // The first request takes the shown warning id and both ad ids, in the order they were
        // passed, and clears them, so the second request reports no warnings.
        assertArrayEquals(new long[]{5L}, first.getWarningsIds());
        assertArrayEquals(new long[]{9L, 3L}, first.getAdsIds());
        assertEquals(0, second.getWarningsIds().length);
    }

    @Test
    public void locationHistoryKeepsTheLast200FixesAndFeedsTheDrivingStats() {
        AppLocalStore store = newStore();
        // This is set directly on each store that is fed positions, before any position arrives.
        store.statusUpdateForced = true;
        // There are 201 fixes, for i from 0 to 200. They are one second apart, and each is 0.001
        // degree further north.
        for (int i = 0; i <= 200; i++) {
            fix(52.0 + i * 0.001, 1000L * i);
        }

        // The oldest fix, at 52.000, was dropped to keep 200, so the history starts at the second
        // fix, 52.001.
        assertEquals(200, store.locationHistory.size());
        assertEquals(52.001, store.locationHistory.getFirst().getLocation().getLatitude(), 1e-5);
        // 200 steps of about 111 m
        assertEquals(22_200, store.getDrivingStats().getTotalDistance(), 300);
    }

    @Test
    public void videoTrackTakesOnlyThePositionsWhileRecording() throws Exception {
        AppLocalStore store = newStore();
        store.statusUpdateForced = true;
        // This fix arrives before recording starts and must not reach the track.
        fix(52.0, 1000L);
        store.startCollectingVideoLocalizations();
        fix(52.001, 2000L);
        fix(52.002, 3000L);
        File dir = context.getCacheDir();

        // Saving writes video.gpx in the cache directory from the two positions taken while
        // recording. It then stops recording and empties the list.
        store.saveVideoLocalizations(context, dir.getAbsolutePath(), "video");
        // This fix arrives after the save, so neither the file nor the list gets it.
        fix(52.003, 4000L);

        GPX gpx = new Persister().read(GPX.class, new File(dir, "video.gpx"));
        assertEquals(2, gpx.track.segment.recordList.size());
        assertFalse(store.recordingLocalizations);
        assertTrue(store.recordedLocalizations.isEmpty());
        // Recording again and then clearing drops the collected position without writing a file.
        store.startCollectingVideoLocalizations();
        fix(52.004, 5000L);
        store.clearCollectingVideoLocalizations();
        assertTrue(store.recordedLocalizations.isEmpty());
    }

    private AppLocalStore newStore() {
        return new AppLocalStore(context);
    }

    private static void fix(double latitude, long time) {
        // Every position has longitude 21.0, speed 50 and the GPS provider; only the latitude and
        // the time vary.
        SnappedLocalization localization = new SnappedLocalization(latitude, 21.0, null);
        // The GPS time and the receive time are both set to the same millisecond value.
        localization.setGpsTime(time);
        localization.setReceiveTime(time);
        localization.setSpeed(50f);
        localization.setProvider("GPS");
        EventBus bus = EventBusFactory.get(1);
        bus.post(new NewLocalizationEvent(localization));
    }

    private static Warning warning(long id, double latitude, double longitude) {
        // The warning has type 7, the type the synchronize test stores, and empty attributes.
        return new Warning(id, 7, new IntLocation(latitude, longitude), null, WarningAttributes.getEmpty(), 300f, 500f, 100f,
                SectionControlAttributes.getEmpty());
    }
}
