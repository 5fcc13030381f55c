/*
 * A single instance, made lazily by getInstance from the application, holds all of this. The
 * constructor loads the local store, driving stats and sounds hash from chunk files in the main
 * storage folder, and falls back to empty objects when a file is absent or unreadable.
 * Synchronization runs as prepareSynchronizeRequest, then onSynchronizeResponseReceived, which
 * saves the merged data and the new voice samples. Status checks run as prepareStatusCheckRequest,
 * then onStatusCheckReceived, which replaces warnings, ads and stats. Fields shared across threads
 * are read and replaced under the instance's own lock, and finished work is posted on buses from
 * EventBusFactory.
 */
package pl.welrira.roger.model.stores;

import android.content.Context;

import com.welrira.datamodel.maps.compact.RoadCategoriesCollection;
import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;
import com.welrira.datamodel.maps.compact.TrafficLevelsCollection;
import com.welrira.geometry.WarningBounds;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.LocalStore;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.keys.IconStoreNames;
import com.welrira.net.protocol.objects.Ad;
import com.welrira.net.protocol.objects.AdBanner;
import com.welrira.net.protocol.objects.AdCategory;
import com.welrira.net.protocol.objects.AdIcon;
import com.welrira.net.protocol.objects.AdProperty;
import com.welrira.net.protocol.objects.AdPropertyData;
import com.welrira.net.protocol.objects.AdSet;
import com.welrira.net.protocol.objects.AdSetWithHash;
import com.welrira.net.protocol.objects.AdTextFeed;
import com.welrira.net.protocol.objects.AdVoiceMessage;
import com.welrira.net.protocol.objects.DrivingStats;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.objects.LocationInfo;
import com.welrira.net.protocol.objects.MediaFile;
import com.welrira.net.protocol.objects.ObjectWithHash;
import com.welrira.net.protocol.objects.SoundDataWithHash;
import com.welrira.net.protocol.objects.SoundsConfig;
import com.welrira.net.protocol.objects.SystemStats;
import com.welrira.net.protocol.objects.SystemStatsWithHash;
import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningSet;
import com.welrira.net.protocol.objects.WarningSetWithHash;
import com.welrira.net.protocol.objects.WarningTypesCollection;
import com.welrira.net.protocol.request.SynchronizeRequest;
import com.welrira.net.protocol.request.cb.CBStatusCheckRequest;
import com.welrira.net.protocol.request.cb.CBSynchronizeRequest;
import com.welrira.net.protocol.response.SynchronizeResponse;
import com.welrira.net.protocol.response.cb.CBSynchronizeResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.audio.API4SoundPlayerEngine;
import pl.welrira.roger.audio.AudioFormat;
import pl.welrira.roger.audio.SoundDataManager;
import pl.welrira.roger.audio.SoundPlayerFactory;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.OnSynchronizedEvent;
import pl.welrira.roger.eventbus.SystemStatsUpdatedEvent;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.poi.AdIconStore;
import pl.welrira.roger.model.poi.AdPrecalculatedData;
import pl.welrira.roger.model.poi.AdPrecalculatedDataMap;
import pl.welrira.roger.model.poi.AdProperties;
import pl.welrira.roger.model.poi.WarningPrecalculatedData;
import pl.welrira.roger.model.poi.WarningPrecalculatedDataMap;
import pl.welrira.roger.ui.views.sonar.DistanceMessage;
import pl.welrira.roger.utils.NetworkStats;
import pl.welrira.roger.utils.NetworkStatsManager;
import pl.welrira.rysiek.R;

import unnamed.LocalizationHistoryRecorder;

/**
 * The app's central store: the server-synchronized reference data (a {@link LocalStore} kept in a
 * file), the warnings, ads and system stats of the last status check, the driving and network
 * stats, the recent location history and the localizations of the video being recorded.
 */
public class AppLocalStore {

    /**
     * Sound names of the distance messages that get the approach tone when their voice is off.
     */
    public static final List<String> SOUNDS_ON_APPROACH = Arrays.asList("200", "500", "1000");

    /**
     * Chunk file names inside the main storage folder. The network stats file is handed to
     * NetworkStatsManager rather than read here.
     */
    public static final String LOCAL_STORE_FILE = "local.store";
    public static final String DRIVING_STATS_FILE = "driving.stats";
    public static final String NETWORK_STATS_FILE = "network.stats";
    public static final String SOUNDS_HASH_FILE = "sounds.hash";

    /**
     * Set by the first getInstance call and null before it.
     */
    public static AppLocalStore instance;

    public final Context context;
    public final LocalStore localStore;
    public final DrivingStats drivingStats;
    public final NetworkStatsManager networkStatsManager;
    public final AdIconStore adIconStore = new AdIconStore();
    public final DistanceMessageCollection warningDistanceMessages = new DistanceMessageCollection();
    public final IconSizeProvider iconSizeProvider;
    /**
     * The hash of the voice samples held in {@link SoundDataManager#getVoiceDir}.
     */
    public ItemHash soundsHash;

    public WarningSetWithHash warnings;
    /**
     * Starts as an empty set rather than null, so readers before the first status check see no
     * warnings. It is replaced together with warnings and the precalculated map.
     */
    public WarningSet warningSet = new WarningSet(new Warning[0]);
    public WarningPrecalculatedDataMap warningPrecalculatedDataMap = new WarningPrecalculatedDataMap();
    /**
     * Null until the first status check that brings ads; prepareStatusCheckRequest sends its hash
     * through safeGetHash.
     */
    public AdSetWithHash ads;
    public AdPrecalculatedDataMap adPrecalculatedDataMap = new AdPrecalculatedDataMap();
    public SystemStatsWithHash systemStats;
    /**
     * getSystemStats returns this while no stats have arrived, and it is also what the constructor
     * posts through EventBusFactory.get(2).
     */
    public final SystemStats emptySystemStats = new SystemStats(0, new int[0], 0);
    public boolean isDay = true;
    /**
     * Ids of the warnings shown, and pairs of ad id and shown kind, since the last status check.
     */
    public final List<Long> shownWarningIds = new ArrayList<>();
    /**
     * A flat list of pairs: an ad with id 42 shown by voice adds 42 and then 2, so ids sit at even
     * positions and kinds at odd ones.
     */
    public final List<Long> shownAds = new ArrayList<>();

    /**
     * Fixes of the last positions, written by {@link LocalizationHistoryRecorder} under this
     * store's lock; it keeps at most 200.
     */
    public final LinkedList<LocationInfo> locationHistory = new LinkedList<>();
    public boolean statusUpdateForced;
    /**
     * Starts as a DrivingStatsUpdater; the field is public and not final, so it can be replaced.
     */
    public PositionListener positionListener;
    /**
     * True from startCollectingVideoLocalizations until the clear or save call, and changed here
     * only under the store's lock.
     */
    public boolean recordingLocalizations;
    public final List<Localization> recordedLocalizations = new ArrayList<>();

    /**
     * synchronized so concurrent first calls build a single store. The store binds to the context
     * from RogerApplication, so the application's onCreate must already have run.
     */
    public static synchronized AppLocalStore getInstance() {
        if (instance == null) {
            instance = new AppLocalStore(RogerApplication.getInstance());
        }
        return instance;
    }

    public AppLocalStore(Context context) {
        this.context = context;
        File dir = StorageUtils.getMainStorageDir(context);
        // Each load returns an empty object when its file is absent or fails to read, so a fresh
        // install starts from empty data.
        this.localStore = loadLocalStore(dir);
        this.drivingStats = loadDrivingStats(dir);
        this.soundsHash = loadSoundsHash(dir);
        this.networkStatsManager = new NetworkStatsManager(new File(dir, NETWORK_STATS_FILE));
        this.iconSizeProvider = new ResourceIconSizeProvider(context);
        this.positionListener = new DrivingStatsUpdater();
        // Distances in metres; sound "0", a message with no sound name, is the one at the warning.
        warningDistanceMessages.add(new DistanceMessage(0f, 50f, null));
        warningDistanceMessages.add(new DistanceMessage(200f, 50f, "200"));
        warningDistanceMessages.add(new DistanceMessage(500f, 50f, "500"));
        warningDistanceMessages.add(new DistanceMessage(1000f, 50f, "1000"));
        // The recorder gets the store and the same bus, and from then on fills locationHistory and
        // recordedLocalizations.
        EventBusFactory.get(1).register(new LocalizationHistoryRecorder(this, EventBusFactory.get(1)));
        // systemStats is still null at this point, so subscribers of the sticky event first see
        // emptySystemStats. Later status checks post the real stats.
        EventBusFactory.get(2).postSticky(new SystemStatsUpdatedEvent(getSystemStats()));
    }

    /**
     * The chunk saved in the storage folder under the name, or null when there is none or it can't be read.
     */
    public static DataChunk loadChunk(File dir, String name) {
        // An absent file and an unreadable one both give null. The read error is only logged, so a
        // damaged file is treated as absent.
        File file = new File(dir, name);
        if (file.exists()) {
            try {
                return StorageUtils.load(file);
            } catch (IOException e) {
                L.w(AppLocalStore.class.getName(), e);
            }
        }
        return null;
    }

    public static LocalStore loadLocalStore(File dir) {
        DataChunk chunk = loadChunk(dir, LOCAL_STORE_FILE);
        return chunk != null ? new LocalStore(chunk) : new LocalStore();
    }

    public static DrivingStats loadDrivingStats(File dir) {
        DataChunk chunk = loadChunk(dir, DRIVING_STATS_FILE);
        return chunk != null ? new DrivingStats(chunk) : DrivingStats.createEmpty();
    }

    public static ItemHash loadSoundsHash(File dir) {
        DataChunk chunk = loadChunk(dir, SOUNDS_HASH_FILE);
        return chunk != null ? new ItemHash(chunk) : new ItemHash();
    }

    /**
     * The format of the app's sound engine, in which its voice samples come.
     */
    public static AudioFormat getAudioFormat() {
        // The cast expects the engine from SoundPlayerFactory to be an API4SoundPlayerEngine; any
        // other engine throws ClassCastException.
        return ((API4SoundPlayerEngine) SoundPlayerFactory.getPlayerEngine()).audioFormat;
    }

    public WarningTypesCollection getWarningTypes() {
        return localStore.getWarningTypes();
    }

    public SpeedLimitsCollection getSpeedLimits() {
        return localStore.getSpeedLimits();
    }

    public RoadCategoriesCollection getRoadCategories() {
        return localStore.getRoadCategories();
    }

    public TrafficLevelsCollection getTrafficLevels() {
        return localStore.getTrafficLevels();
    }

    public DrivingStats getDrivingStats() {
        return drivingStats;
    }

    /**
     * Runs under the lock because onStatusCheckReceived replaces systemStats under it.
     */
    public synchronized SystemStats getSystemStats() {
        SystemStats stats = ObjectWithHash.getObject(systemStats);
        return stats != null ? stats : emptySystemStats;
    }

    public NetworkStatsManager getNetworkStatsManager() {
        return networkStatsManager;
    }

    public NetworkStats getNetworkStats() {
        return networkStatsManager.stats;
    }

    /**
     * These getters hand out the current object. A status check builds new objects and swaps the
     * references, so a caller keeps a consistent older set rather than one that changes under it.
     */
    public synchronized WarningSet getWarningSet() {
        return warningSet;
    }

    public synchronized WarningPrecalculatedDataMap getWarningPrecalculatedDataMap() {
        return warningPrecalculatedDataMap;
    }

    public synchronized AdPrecalculatedDataMap getAdPrecalculatedDataMap() {
        return adPrecalculatedDataMap;
    }

    public AdIconStore getAdIconStore() {
        return adIconStore;
    }

    public DistanceMessageCollection getWarningDistanceMessages() {
        return warningDistanceMessages;
    }

    /**
     * The warning is reported to the server with the next status check.
     */
    public synchronized void notifyWarningShown(long warningId) {
        shownWarningIds.add(warningId);
    }

    /**
     * kind is the ad property type that showed it (2 voice, 3 text feed, 4 icon); the pair goes
     * to the server with the next status check.
     */
    public synchronized void notifyAdShown(long adId, long kind) {
        // Both halves are added under one lock, so prepareStatusCheckRequest never sees an id
        // without its kind.
        shownAds.add(adId);
        shownAds.add(kind);
    }

    /**
     * The hashes of the reference data and voice samples held, so that the server sends only what
     * changed.
     */
    public DataPacket prepareSynchronizeRequest() {
        // Tells the server which voice samples are already on disk, by the engine's resource name
        // and the saved hash.
        SoundsConfig sounds = new SoundsConfig(getAudioFormat().getSoundResourcesName(), soundsHash, null);
        SynchronizeRequest request = localStore.prepareSynchronizeRequest(iconSizeProvider, null, sounds);
        // The generic request from LocalStore is copied field by field into the CB variant, which
        // is the one that goes out.
        return new CBSynchronizeRequest(request.getIconStoreSet(), request.getRoadCategoriesHash(),
                request.getSpeedLimitsHash(), request.getTrafficLevelsHash(), request.getSoundsConfig(),
                request.getWarningTypesHash(), request.getLabelsCategoriesHash());
    }

    /**
     * The location history with the hashes of the warnings, ads and stats held, and what was shown
     * since the last check.
     */
    public synchronized DataPacket prepareStatusCheckRequest() {
        // The snapshot is taken under the same lock LocalizationHistoryRecorder writes under, so
        // the array is a consistent copy.
        LocationHistory history = new LocationHistory(locationHistory.toArray(new LocationInfo[0]));
        CBStatusCheckRequest request = new CBStatusCheckRequest(history, ObjectWithHash.safeGetHash(warnings),
                ObjectWithHash.safeGetHash(ads), ObjectWithHash.safeGetHash(systemStats),
                toArray(shownWarningIds), toArray(shownAds), null);
        // Cleared right after being copied into the request, so each shown item goes into exactly
        // one request.
        shownWarningIds.clear();
        shownAds.clear();
        return request;
    }

    /**
     * Unboxes in order: a list of 7 and 9 gives {7, 9}, and an empty list gives an empty array.
     */
    public static long[] toArray(List<Long> values) {
        long[] array = new long[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }

    /**
     * Takes the items the server resent, saves the reference data, writes the voice samples into the
     * voice folder and posts {@link OnSynchronizedEvent} on the communication bus.
     */
    public void onSynchronizeResponseReceived(CBSynchronizeResponse response) throws IOException {
        // The parts of the CB response are placed into their slots of a SynchronizeResponse; slots
        // with no matching part get null.
        localStore.onResponseReceived(new SynchronizeResponse(null, null, response.getIcons(), null,
                response.getRoadCategories(), response.getSpeedLimits(), response.getTrafficLevels(), null, null,
                response.getSoundData(), null, response.getWarningTypes(), null, null, null,
                response.getLabelsCategories(), null, null));
        // The in-memory store was already updated above, so if there is no storage folder the
        // exception leaves memory newer than the file.
        File dir = StorageUtils.getMainStorageDir(context);
        if (dir == null) {
            throw new MediaNotMountedException();
        }
        StorageUtils.store(new File(dir, LOCAL_STORE_FILE), localStore.toDataChunk());
        SoundDataWithHash sounds = response.getSoundData();
        if (sounds != null) {
            File voiceDir = SoundDataManager.getVoiceDir(context, null);
            AudioFormat audioFormat = getAudioFormat();
            for (MediaFile file : sounds.getObject().soundFiles) {
                // Each sample is written under the audio format's file name for it, replacing any
                // file of the same name.
                FileUtils.writeByteArrayToFile(new File(voiceDir, audioFormat.getFileName(file.getName())), file.getDataArray());
            }
            // The hash is changed and saved only after every file is written, so an IOException
            // partway through keeps the old hash for the next request.
            soundsHash = sounds.getHash();
            StorageUtils.store(new File(dir, SOUNDS_HASH_FILE), soundsHash.toDataChunk());
        }
        // Posted only when every step above succeeded; any exception skips the event.
        EventBusFactory.get(2).post(new OnSynchronizedEvent(this));
    }

    /**
     * A null part was not resent and stays as it is; new warnings and ads get their bounds
     * computed at once.
     */
    public void onStatusCheckReceived(WarningSetWithHash warnings, AdSetWithHash ads, SystemStatsWithHash systemStats, boolean isDay) {
        // stats is captured inside the lock and the event is posted after it, so subscribers do
        // not run while the store is locked.
        SystemStats stats = null;
        synchronized (this) {
            if (warnings != null) {
                WarningSet set = warnings.getObject();
                // The map is built fully before the three fields are assigned, so readers under
                // the lock never see a set and map that disagree.
                WarningPrecalculatedDataMap map = new WarningPrecalculatedDataMap(set.size());
                for (int i = 0; i < set.size(); i++) {
                    Warning warning = set.getWarning(i);
                    map.put(warning, new WarningPrecalculatedData(new WarningBounds(warning.getRange(), warning.getRadius(), warning.getLocation())));
                }
                this.warnings = warnings;
                this.warningSet = set;
                this.warningPrecalculatedDataMap = map;
            }
            if (ads != null) {
                AdSet set = ads.getObject();
                AdPrecalculatedDataMap map = new AdPrecalculatedDataMap(set.getAdCount());
                for (int i = 0; i < set.getAdCount(); i++) {
                    Ad ad = set.getAd(i);
                    // The category is null when the set lists none with the ad's id.
                    map.put(ad, new AdPrecalculatedData(new WarningBounds(ad.getRange(), ad.getRadius(), ad.getLocation()),
                            createAdProperties(ad), findCategory(set, ad.getCategoryId())));
                }
                this.ads = ads;
                this.adPrecalculatedDataMap = map;
            }
            if (systemStats != null) {
                this.systemStats = systemStats;
                stats = getSystemStats();
            }
            // isDay is taken from every check, even one that resent nothing else.
            this.isDay = isDay;
        }
        if (stats != null) {
            EventBusFactory.get(2).postSticky(new SystemStatsUpdatedEvent(stats));
        }
    }

    /**
     * A linear scan that returns the first category with a matching identifier, or null.
     */
    public static AdCategory findCategory(AdSet set, int categoryId) {
        for (int i = 0; i < set.getCategoryCount(); i++) {
            if (set.getCategory(i).getIdentifier() == categoryId) {
                return set.getCategory(i);
            }
        }
        return null;
    }

    /**
     * Sorts the ad's properties by the class of their data.
     */
    public static AdProperties createAdProperties(Ad ad) {
        List<AdIcon> icons = new ArrayList<>();
        List<AdTextFeed> textFeeds = new ArrayList<>();
        List<AdBanner> banners = new ArrayList<>();
        List<AdVoiceMessage> voiceMessages = new ArrayList<>();
        // Properties whose data is none of the four classes are dropped, and within each kind the
        // ad's order is kept.
        for (AdProperty property : ad.getProperties()) {
            AdPropertyData data = property.getData();
            if (data instanceof AdIcon) {
                icons.add((AdIcon) data);
            } else if (data instanceof AdTextFeed) {
                textFeeds.add((AdTextFeed) data);
            } else if (data instanceof AdBanner) {
                banners.add((AdBanner) data);
            } else if (data instanceof AdVoiceMessage) {
                voiceMessages.add((AdVoiceMessage) data);
            }
        }
        return new AdProperties(icons.toArray(new AdIcon[0]), textFeeds.toArray(new AdTextFeed[0]),
                banners.toArray(new AdBanner[0]), voiceMessages.toArray(new AdVoiceMessage[0]));
    }

    /**
     * Starts a new track for the video being recorded; {@link LocalizationHistoryRecorder} adds to
     * it while recording.
     */
    public synchronized void startCollectingVideoLocalizations() {
        // Cleared first so the new track holds none of the previous one.
        recordedLocalizations.clear();
        recordingLocalizations = true;
    }

    public synchronized void clearCollectingVideoLocalizations() {
        recordingLocalizations = false;
        recordedLocalizations.clear();
    }

    /**
     * Ends the track and writes it as fileName.gpx in dir, beside the video fileName.mp4.
     */
    public synchronized void saveVideoLocalizations(Context context, String dir, String fileName) throws IOException {
        // Copied before clearing, because the clear empties this very list. The flag also drops,
        // so no more points arrive, and the file is written while the lock is still held.
        List<Localization> track = new ArrayList<>(recordedLocalizations);
        clearCollectingVideoLocalizations();
        StorageUtils.storeLocalizations(context, new File(dir, fileName + ".gpx"), track);
    }

    /**
     * Told of each new position with the distance in metres from the one before.
     */
    public interface PositionListener {
        void onPositionUpdated(LocationInfo info, float distance);
    }

    /**
     * Adds each step to the driving stats and keeps them in their file.
     */
    public class DrivingStatsUpdater implements PositionListener {
        public long lastTime;

        @Override
        public void onPositionUpdated(LocationInfo info, float distance) {
            // A missing timestamp counts as 0. The time step is given only when both this time and
            // the previous one are set: 10,000 ms then 12,500 ms gives 2,500 ms, while the first
            // fix gives 0.
            long time = info.getTimestamp() != null ? info.getTimestamp().getTime() : 0L;
            Float speed = info.getSpeedKmph();
            // The last argument is true when speed is unknown or not above zero.
            drivingStats.update(distance, lastTime > 0 && time > 0 ? time - lastTime : 0L, speed == null || speed <= 0f);
            if (speed != null) {
                drivingStats.updateTopSpeed(speed);
            }
            // Stored even when it is 0, so the fix after one without a timestamp also gets a zero
            // step.
            lastTime = time;
            // The stats file is rewritten on every position. It is skipped when there is no
            // storage folder, and write errors are only logged, so a failed write does not stop
            // the update.
            File dir = StorageUtils.getMainStorageDir(context);
            try {
                if (dir != null) {
                    StorageUtils.store(new File(dir, DRIVING_STATS_FILE), drivingStats.toDataChunk());
                }
            } catch (IOException e) {
                L.w(AppLocalStore.class.getName(), e);
            }
        }
    }

    /**
     * Sizes from the app's dimensions in pixels: speed limit icons have their own, every other
     * store takes the warning icon size.
     */
    public static class ResourceIconSizeProvider implements IconSizeProvider {
        public final Context context;

        public ResourceIconSizeProvider(Context context) {
            this.context = context;
        }

        @Override
        public int getIconSize(String packageName) {
            // Only the speed limit store name gets its own size; any other name, null included,
            // takes the warning size.
            int id = IconStoreNames.SPEED_LIMIT_ICONS.equals(packageName) ? R.dimen.icon_size_speed_limit : R.dimen.icon_size_warning;
            return context.getResources().getDimensionPixelSize(id);
        }
    }

    /**
     * Supplies an icon size for a given package name; the unit and any fallback are up to the
     * implementation.
     */
    public interface IconSizeProvider extends LocalStore.IconSizeProvider {
        int getIconSize(String packageName);
    }
}
