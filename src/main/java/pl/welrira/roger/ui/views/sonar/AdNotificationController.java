package pl.welrira.roger.ui.views.sonar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welrira.net.protocol.objects.Ad;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.audio.ISoundPlayerEngine;
import pl.welrira.roger.audio.NullSoundPlayerEngine;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.model.poi.AdPrecalculatedData;
import pl.welrira.roger.model.stores.AppLocalStore;

import unnamed.AdLocalizationSubscriber;
import unnamed.AdLocationTracker;
import unnamed.AdTimingStore;
import unnamed.EmptyAdSetListener;

/**
 * Single instance that follows the ads in range on event bus 1 (through AdLocalizationSubscriber) and tells its one
 * listener which ads to show. Shown times per ad and category are kept in their own preferences; an ad whose text
 * feed was shown to the end is blocked for the rest of the run.
 */
public class AdNotificationController {
    /**
     * Created lazily by getInstance; each construction registers another subscriber on the bus, so
     * the instance from getInstance is the one to use.
     */
    public static AdNotificationController instance;

    public final AppLocalStore adDataProvider;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the same trackers as activeAdList but keyed by ad identifier for lookup; clear()
     * empties both, and locks only this map.
     */
    public final HashMap<Long, AdLocationTracker> activeAds = new HashMap<>();
    public final ArrayList<AdLocationTracker> activeAdList = new ArrayList<>();
    public final AdTimingStore timingStore;
    public OnAdSetChangedListener adSetChangedListener = new EmptyAdSetListener();
    public ISoundPlayerEngine soundPlayer = NullSoundPlayerEngine.INSTANCE;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance, which would register two subscribers.
     */
    public static AdNotificationController getInstance() {
        if (null == instance) {
            synchronized (AdNotificationController.class) {
                if (null == instance) {
                    instance = new AdNotificationController();
                }
            }
        }
        return instance;
    }

    public AdNotificationController() {
        this.adDataProvider = AppLocalStore.getInstance();
        // The timing store starts with an empty, growable list; notifyAdComplete and clear cast
        // blockedAdIds to List and so rely on it being one.
        this.timingStore = new AdTimingStore(RogerApplication.getInstance().getSharedPreferences("ad_timing", Context.MODE_PRIVATE), new ArrayList<Long>(), 0);
        final EventBus eventBus = EventBusFactory.get(1);
        eventBus.register(new AdLocalizationSubscriber(this, eventBus));
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Null puts back the silent NullSoundPlayerEngine, so callers can play through soundPlayer
     * without checking for null.
     */
    public void setSoundPlayerEngine(ISoundPlayerEngine soundPlayerEngine) {
        this.soundPlayer = soundPlayerEngine == null ? NullSoundPlayerEngine.INSTANCE : soundPlayerEngine;
    }

    /**
     * Null puts back an EmptyAdSetListener, so onAdListChanged and onNewAdReached can always be
     * called without a null check.
     */
    public void setOnAdSetChangedListener(OnAdSetChangedListener listener) {
        this.adSetChangedListener = listener == null ? new EmptyAdSetListener() : listener;
    }

    /**
     * Only the listener currently set is removed, so a screen that detaches after another screen
     * has attached leaves the newer listener in place.
     */
    public void unsetOnAdSetChangedListener(OnAdSetChangedListener listener) {
        if (this.adSetChangedListener == listener) {
            setOnAdSetChangedListener(null);
        }
    }

    /**
     * Adds the ad's identifier to the blocked list held by the timing store; the cast fails with a
     * ClassCastException if that field is not a List.
     */
    @SuppressWarnings("unchecked")
    public void notifyAdComplete(Ad ad) {
        ((List<Long>) timingStore.blockedAdIds).add(ad.getIdentifier());
    }

    /**
     * Removes every pending callback and message posted to the handler, since a null token matches
     * all of them.
     */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
        synchronized (activeAds) {
            activeAds.clear();
        }
        activeAdList.clear();
        ((List) timingStore.blockedAdIds).clear();
        // The listener receives an empty list, so whatever it shows is cleared in the same step.
        adSetChangedListener.onAdListChanged(new ArrayList());
    }

    /**
     * Told the ads to show, as pairs of the ad and its data, after each position; and each ad when first reached.
     */
    public interface OnAdSetChangedListener {
        void onAdListChanged(List ads);

        void onNewAdReached(Ad ad, AdPrecalculatedData precalculatedData);
    }
}
