/*
 * Handles each location event for an ad notification controller. It refreshes distances of tracked
 * ads, starts tracking in-range ads that pass hourly frequency limits, and plays voice messages as
 * an ad is approached. It then drops ads that left their radius or are blocked, and passes a
 * conflict-free ad list to the controller's listener. Shared state lives in the controller: the
 * activeAds map keyed by ad identifier, the activeAdList snapshot, and play times stored in
 * preferences under "b." plus ad id and "a." plus category id.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Pair;

import com.welrira.geometry.WarningBounds;
import com.welrira.net.protocol.objects.Ad;
import com.welrira.net.protocol.objects.AdCategory;
import com.welrira.net.protocol.objects.AdProperty;
import com.welrira.net.protocol.objects.AdTextFeed;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.audio.SoundPriority;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.model.poi.AdPrecalculatedData;
import pl.welrira.roger.model.poi.AdPrecalculatedDataMap;
import pl.welrira.roger.model.poi.AdProperties;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;
import pl.welrira.roger.utils.SoundUtils;

public final class AdLocalizationSubscriber {
    /**
     * Weak, so this subscriber, while registered on the bus, does not keep the controller alive.
     */
    public final WeakReference controllerRef;
    public final EventBus eventBus;

    public AdLocalizationSubscriber(AdNotificationController controller, EventBus eventBus) {
        this.controllerRef = new WeakReference(controller);
        this.eventBus = eventBus;
    }

    @Subscribe
    public void onEvent(NewLocalizationEvent event) {
        final AdNotificationController controller = (AdNotificationController) this.controllerRef.get();

        // Once the controller is gone there is nothing to update, so the subscriber removes itself
        // from the bus and later events stop arriving.
        if (controller == null) {
            eventBus.unregister(this);
            return;
        }

        final SnappedLocalization loc = event.getLocalization();
        final AdPrecalculatedDataMap adsOnRange = controller.adDataProvider.getAdPrecalculatedDataMap();
        final int newCount = adsOnRange.size();
        final Collection<AdLocationTracker> trackers = controller.activeAds.values();

        // Every tracked ad gets the new location first, so distance and previousDistance are
        // current before the approach check below.
        synchronized (controller.activeAds) {
            for (AdLocationTracker tracker : trackers)
                tracker.updateDistance(loc);
        }

        // Candidates are read from the provider's map by index; each must pass both the frequency
        // gate and its bounds before it is tracked.
        for (int i = 0; i < newCount; ++i) {
            final Ad newAdCandidate = adsOnRange.keyAt(i);
            final AdPrecalculatedData adData = adsOnRange.valueAt(i);
            final WarningBounds adBounds = adData.getAdBounds();

            boolean adFreqPass = false;
            final AdTimingStore timingStore = controller.timingStore;
            final AdCategory adCategory = adData.getAdCategory();

            {
                final long now = System.currentTimeMillis();

                // A missing key reads as 0, so an ad or category never played has an elapsed time
                // equal to now and passes.
                final long lastObjectAdsPlayed =
                        ((SharedPreferences) timingStore.preferences).getLong(
                                "b." + newAdCandidate.getIdentifier(), 0);
                final long lastCategoryAdsPlayed =
                        ((SharedPreferences) timingStore.preferences).getLong(
                                "a." + newAdCandidate.getCategoryId(), 0);

                // 3.6E06 ms is one hour, so the frequency is plays per hour: a frequency of 2
                // gives 1,800,000 ms. A frequency of 0 divides to infinity, which casts to
                // Long.MAX_VALUE, so that ad never passes.
                final long objectFreqMillis = (long) (3.6E06 / adCategory.getObjectFreq());
                final long categoryFreqMillis = (long) (3.6E06 / adCategory.getCategoryFreq());

                final boolean objectTimeout =
                        (now - lastObjectAdsPlayed) > objectFreqMillis;
                final boolean categoryTimeout =
                        (now - lastCategoryAdsPlayed) > categoryFreqMillis;

                // Both the ad's own gap and its category's gap must have elapsed.
                adFreqPass = objectTimeout && categoryTimeout;
            }

            if (adFreqPass && adBounds.contains(loc)) {
                AdLocationTracker adLocationTracker = controller.activeAds.get(newAdCandidate.getIdentifier());

                // A tracker is created once per ad identifier; it gets a distance before the
                // listener is told, and later events reuse it.
                if (adLocationTracker == null) {
                    adLocationTracker = new AdLocationTracker(newAdCandidate, adData);
                    adLocationTracker.updateDistance(loc);

                    controller.activeAds.put(newAdCandidate.getIdentifier(), adLocationTracker);
                    controller.adSetChangedListener.onNewAdReached(newAdCandidate, adData);

                    adLocationTracker.enabled = true;
                }

                adLocationTracker.lastUpdate = System.currentTimeMillis();
                final float speed = loc.getSpeed();

                // Voice messages are considered only while the distance shrinks, that is while the
                // user moves toward the ad.
                if (adLocationTracker.distance < adLocationTracker.previousDistance) {
                    final float catPriority = adData.getAdCategory().getCategoryFreq();
                    final int catId = adData.getAdCategory().getIdentifier();
                    final long lastCategoryPlayed = AppPreferences.getInstance().getAdLastPlayed(String.valueOf(catId));
                    final long now = System.currentTimeMillis();

                    final AdProperties adProperties = adData.getProperties();
                    final AdProperties.SimpleAdVoiceMessage[] msgs = adProperties.getSimpleVoiceMessages();
                    final int msgsCount = msgs.length;

                    L.d("pl.welrira.roger.ui.views.sonar.AdNotificationController", "=== Check voice messages:");
                    for (int j = 0; j < msgsCount; j++) {
                        final AdProperties.SimpleAdVoiceMessage msg = msgs[j];

                        L.d("pl.welrira.roger.ui.views.sonar.AdNotificationController", "    Start dist: " + msg.getStartDistance() + " end dist: " + msg.getEndDistance() + " current dist: " + adLocationTracker.distance + " category: " + catId + " last played: " + lastCategoryPlayed + " category freq: " + catPriority);

                        // Both bounds are strict: a message with start 500 and end 100 plays at a
                        // distance of 300 but not at exactly 500 or 100.
                        if (msg.getStartDistance() > adLocationTracker.distance &&
                                msg.getEndDistance() < adLocationTracker.distance) {
                            // visitedIds keeps each message from playing twice for the same
                            // tracker.
                            if (!adLocationTracker.visitedIds.contains(msg)) {

                                // This category gap uses the time stored in AppPreferences, not
                                // the timing store; a category frequency of 4 gives 900,000 ms. A
                                // stored 0 counts as never played.
                                final boolean lastPlayedNotYesterday = (now - lastCategoryPlayed > 3.6E06F / catPriority);
                                if (lastCategoryPlayed == 0 || lastPlayedNotYesterday) {
                                    AppPreferences.getInstance().addAdLastPlayed(String.valueOf(catId), System.currentTimeMillis());

                                    L.d("pl.welrira.roger.ui.views.sonar.AdNotificationController", "    Play message!");
                                    // The deadline is derived from the current time, the distance
                                    // left until the message's end distance, and the current
                                    // speed.
                                    final long deadline = SoundUtils.calculateDeadline(
                                            System.currentTimeMillis(), adLocationTracker.distance - msg.getEndDistance(), speed);

                                    controller.soundPlayer.playRemote(
                                            msg.getUrl(), deadline, SoundPriority.NORMAL, new AdSoundCallback(15, controller.adDataProvider, adLocationTracker), false);

                                    // Marking happens only after a play, so a message held back by
                                    // the category gap can still play on a later event inside its
                                    // range.
                                    adLocationTracker.visitedIds.add(msg);
                                    adLocationTracker.enabled = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        final java.util.Set<Map.Entry<Long, AdLocationTracker>> activeNow = controller.activeAds.entrySet();
        final java.util.HashSet<Long> toRemove = new java.util.HashSet<Long>();

        synchronized (controller.activeAds) {
            // Keys are only collected here and removed after the loop, so the map is not changed
            // while its entry set is iterated.
            for (final Map.Entry<Long, AdLocationTracker> entry : activeNow) {
                final AdLocationTracker adLocationTracker = entry.getValue();
                final AdTextFeed[] textFeed = adLocationTracker.precalculatedData.getProperties().getTextFeeds();
                if (textFeed != null && textFeed.length > 0)
                    L.i("devuser", "2. feed in activeAdMap: %s, currentDistance: %s, feed: %s", adLocationTracker.ad.getRadius(), adLocationTracker.distance, textFeed[0].getText());

                // An ad leaves tracking when its absolute distance exceeds its radius or its
                // identifier is in the timing store's blocked list.
                if ((Math.abs(adLocationTracker.distance) > adLocationTracker.ad.getRadius() || ((List) controller.timingStore.blockedAdIds).contains(adLocationTracker.ad.getIdentifier()))) {
                    toRemove.add(entry.getKey());
                    if (textFeed != null && textFeed.length > 0)
                        L.i("devuser", "2B. feed removed: %s, currentDistance: %s, feed: %s", adLocationTracker.ad.getRadius(), adLocationTracker.distance, textFeed[0].getText());

                    // Only enabled trackers record play times; a disabled one is removed without
                    // touching the stored timestamps.
                    if (!adLocationTracker.enabled)
                        continue;

                    final AdTimingStore timingStore = controller.timingStore;
                    final Ad ad = adLocationTracker.ad;

                    // Writing now under both keys restarts the object and category gaps checked
                    // near the top of this method, so the ad is not tracked again until they
                    // elapse.
                    final long now = System.currentTimeMillis();
                    ((SharedPreferences) timingStore.preferences)
                            .edit()
                            .putLong("b." + ad.getIdentifier(), now)
                            .putLong("a." + ad.getCategoryId(), now)
                            .commit();

                }
            }
        }

        for (final Long k : toRemove) {
            controller.activeAds.remove(k);
        }

        final java.util.ArrayList<Pair<Ad, AdPrecalculatedData>> adsToDisplay = new java.util.ArrayList<Pair<Ad, AdPrecalculatedData>>();

        // activeAdList is rebuilt as a snapshot of the map's trackers, and the filter below walks
        // it in that order.
        controller.activeAdList.clear();

        final Collection<AdLocationTracker> trackersCollection = controller.activeAds.values();
        synchronized (controller.activeAds) {
            controller.activeAdList.addAll(trackersCollection);
        }

        L.d("pl.welrira.roger.ui.views.sonar.AdNotificationController", "=======================");
        L.d("pl.welrira.roger.ui.views.sonar.AdNotificationController", "Filtering active ads...");

        for (final AdLocationTracker tracker : (Collection<AdLocationTracker>) controller.activeAdList) {
            L.d("pl.welrira.roger.ui.views.sonar.AdNotificationController", "Checking ad %d, priority: %d, distance: %d", tracker.ad.getIdentifier(),
                    tracker.precalculatedData.getAdCategory().getPriority(),
                    tracker.distance);
            final AdTextFeed[] textFeed = tracker.precalculatedData.getProperties().getTextFeeds();
            if (textFeed != null && textFeed.length > 0)
                L.i("devuser", "3. feeds to show : %s, currentDistance: %s, feed: %s", tracker.ad.getRadius(), tracker.distance, textFeed[0].getText());

            final Ad other = tracker.ad;

            boolean hasConflictingSounds = false;
            {
                // The first accepted ad wins: a later ad is dropped when any of its properties has
                // the same type as a property of an already accepted ad. With an accepted ad
                // holding types {1}, a candidate with {1, 4} is dropped, while one with only {4}
                // is kept.
                for (final Pair<Ad, AdPrecalculatedData> existing : adsToDisplay) {
                    final AdProperty[] adPropertiesA = other.getProperties();
                    final AdProperty[] adPropertiesB = existing.first.getProperties();

                    for (int j = 0; j < adPropertiesA.length; ++j) {
                        final AdProperty propertyA = adPropertiesA[j];

                        for (int k = 0; k < adPropertiesB.length; ++k) {
                            final AdProperty propertyB = adPropertiesB[k];

                            final boolean sameType = (propertyA.getType() == propertyB.getType());
                            // Matching properties of type 4 do not count as a conflict.
                            final boolean isSound = propertyA.getType() != 4;
                            if (sameType && isSound) {
                                hasConflictingSounds = true;

                                L.d("pl.welrira.roger.ui.views.sonar.AdNotificationController", "    conflict found between ads: %d and %d", other.getIdentifier(), existing.first.getIdentifier());
                                break;
                            }
                        }

                        if (hasConflictingSounds)
                            break;
                    }

                    if (hasConflictingSounds)
                        break;
                }
            }

            if (!hasConflictingSounds) {
                adsToDisplay.add(new Pair<Ad, AdPrecalculatedData>(tracker.ad, tracker.precalculatedData));
                L.d("pl.welrira.roger.ui.views.sonar.AdNotificationController", "    ad ok");
            }
        }

        // The list is passed even when empty, so a listener such as AdListViewUpdater can clear
        // its views.
        controller.adSetChangedListener.onAdListChanged(adsToDisplay);
    }
}
