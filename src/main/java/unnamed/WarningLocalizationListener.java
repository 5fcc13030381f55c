/*
 * Reacts to each location event by updating warning state kept on a notification controller. It
 * refreshes the distances of active warnings and drops those that are far behind. It then adds
 * warnings whose bounds contain the location and lie ahead, and schedules speech or approach beeps
 * when a warning enters a new distance window. Last, it picks the main warning and reports a
 * change or an update. Later steps read distances that earlier steps refreshed, so the order
 * matters. All mutable state lives on the controller and its store.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import com.welrira.geometry.WarningBounds;
import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningType;
import com.welrira.net.protocol.objects.WarningTypesCollection;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.audio.SoundPriority;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.model.poi.WarningPrecalculatedData;
import pl.welrira.roger.model.poi.WarningPrecalculatedDataMap;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.model.stores.DistanceMessageCollection;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.sonar.DistanceMessage;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;
import pl.welrira.roger.utils.SoundUtils;

public final class WarningLocalizationListener {
    /**
     * Held weakly so this listener does not keep the controller alive once it is discarded
     * elsewhere.
     */
    public final WeakReference<WarningNotificationController> controllerRef;
    public final EventBus eventBus;

    /**
     * The constructor only stores references and does not register with eventBus. onEvent only
     * ever unregisters.
     */
    public WarningLocalizationListener(WarningNotificationController warningNotificationController, EventBus eventBus) {
        this.controllerRef = new WeakReference<>(warningNotificationController);
        this.eventBus = eventBus;
    }

    @Subscribe
    public void onEvent(NewLocalizationEvent newLocalizationEvent) {
        WarningNotificationController warningNotificationController = this.controllerRef.get();
        // A collected controller leaves nothing to update, so the listener unregisters to stop
        // further deliveries and returns.
        if (warningNotificationController == null) {
            this.eventBus.unregister(this);
            return;
        }
        SnappedLocalization localization = newLocalizationEvent.getLocalization();
        AppLocalStore appLocalStore = warningNotificationController.localStore;
        WarningPrecalculatedDataMap warningPrecalculatedDataMap = appLocalStore.getWarningPrecalculatedDataMap();
        // The size is read once, so the precalculated map must not change while the scan below
        // runs.
        int size = warningPrecalculatedDataMap.size();
        LongSparseArray longSparseArray = warningNotificationController.activeWarnings;
        // Every active container is updated with this fix before the removal and selection steps
        // read its distances.
        int activeCount = longSparseArray.size();
        for (int i = 0; i < activeCount; i++) {
            ((WarningDetailsContainer) longSparseArray.valueAt(i)).update(localization);
        }
        // Drop warnings passed beyond their alert-after distance that are no longer ahead
        int index = 0;
        // Size is re-read on each pass and index advances only when nothing is removed, because
        // removeAt shifts later entries down one place.
        while (index < longSparseArray.size()) {
            WarningDetailsContainer warningDetailsContainer = (WarningDetailsContainer) longSparseArray.valueAt(index);
            // The distance is scaled by 1000 and compared by magnitude with alertAfter. For
            // example, a distance of 0.3 gives 300, which exceeds an alertAfter of 250, so the
            // warning is removed unless it is still ahead.
            double abs = Math.abs(warningDetailsContainer.currentDistance * 1000.0d);
            Warning warning = warningDetailsContainer.warning;
            // Course is converted from degrees to radians before the ahead test.
            if (abs > ((double) warning.getAlertAfter()) && !WarningBounds.isAheadWarning(localization, (float) Math.toRadians((double) localization.getCourse()), warning.getLocation())) {
                longSparseArray.removeAt(index);
                L.d("pl.welrira.roger.ui.views.sonar.WarningNotificationController", "Removed warning: %d", Long.valueOf(warning.getId()));
            } else {
                index++;
            }
        }
        // A warning qualifies only when its precalculated bounds contain the location and it lies
        // ahead on the current course. Warnings already active are reused.
        for (int warningIndex = 0; warningIndex < size; warningIndex++) {
            Warning keyAt = warningPrecalculatedDataMap.keyAt(warningIndex);
            WarningPrecalculatedData valueAt = warningPrecalculatedDataMap.valueAt(warningIndex);
            if (valueAt.getWarningBounds().contains(localization) && WarningBounds.isAheadWarning(localization, (float) Math.toRadians((double) localization.getCourse()), keyAt.getLocation())) {
                WarningDetailsContainer warningDetailsContainer = (WarningDetailsContainer) longSparseArray.get(keyAt.getId());
                // A warning seen for the first time gets a container that is updated once, stored
                // under its id and announced through onNewWarningReached. This happens before any
                // sound logic.
                if (warningDetailsContainer == null) {
                    warningDetailsContainer = new WarningDetailsContainer(keyAt);
                    warningDetailsContainer.update(localization);
                    longSparseArray.put(keyAt.getId(), warningDetailsContainer);
                    warningNotificationController.listenerList.onNewWarningReached(keyAt, localization.isAlongTraffic(), valueAt, localization.getSpeed());
                }
                float speed = localization.getSpeed();
                // Sound logic runs only while the distance is shrinking. Equal or growing distance
                // skips it for this fix.
                if (warningDetailsContainer.currentDistance < warningDetailsContainer.previousDistance) {
                    DistanceMessageCollection warningDistanceMessages = appLocalStore.getWarningDistanceMessages();
                    double currentDistance = warningDetailsContainer.currentDistance;
                    int messageCount = warningDistanceMessages.size();
                    int messageIndex = 0;
                    DistanceMessage distanceMessage = null;
                    // First message whose distance window contains the current distance
                    while (messageIndex < messageCount && distanceMessage == null) {
                        DistanceMessage candidate = warningDistanceMessages.get(messageIndex);
                        double distance = ((double) candidate.getDistance()) / 1000.0d;
                        double range = ((double) candidate.getRange()) / 1000.0d;
                        // The window is open at both ends. With distance 500 and range 50 it
                        // matches 0.45 < currentDistance < 0.55. Messages are tried in collection order and the
                        // first match wins.
                        if (currentDistance > distance - range && currentDistance < distance + range) {
                            distanceMessage = candidate;
                        }
                        messageIndex++;
                    }
                    // When no window matches, nothing plays and lastDistanceMessage is left as it
                    // was.
                    if (distanceMessage != null) {
                        // Captured before lastDistanceMessage is overwritten at the end of this
                        // block.
                        boolean isFirstMessage = warningDetailsContainer.lastDistanceMessage == null;
                        // A message equal to the last one handled is skipped, so staying inside
                        // one window never replays it.
                        if (!distanceMessage.equals(warningDetailsContainer.lastDistanceMessage)) {
                            WarningTypesCollection warningTypes = appLocalStore.getWarningTypes();
                            Warning warning = warningDetailsContainer.warning;
                            WarningType warningTypeById = warningTypes.getWarningTypeById(warning.getTypeId());
                            // With an unknown type nothing plays and lastDistanceMessage is not
                            // updated, so the same message is tried again on the next fix.
                            if (warningTypeById != null) {
                                boolean shouldPlay;
                                // Speech is enabled when the warning type is on and the message's
                                // sound name is in the enabled set. A message with no sound name
                                // is looked up as "0".
                                if (distanceMessage.getSoundName() != null) {
                                    shouldPlay = warningNotificationController.appPreferences.isWarningTypeOn(warning.getTypeId()) && warningNotificationController.appPreferences.getDistantMessagesEnabled().contains(distanceMessage.getSoundName());
                                } else {
                                    shouldPlay = warningNotificationController.appPreferences.isWarningTypeOn(warning.getTypeId()) && warningNotificationController.appPreferences.getDistantMessagesEnabled().contains("0");
                                }
                                // On the first message also speak when any enabled distance is not shorter than this one
                                if (isFirstMessage && !shouldPlay && warningNotificationController.appPreferences.isWarningTypeOn(warning.getTypeId())) {
                                    // Names are compared as integers, so a non-numeric sound name
                                    // or enabled entry throws NumberFormatException. For example,
                                    // message "300" against enabled {"500"} gives 300 <= 500, so
                                    // it plays.
                                    String messageSound = "0";
                                    String soundName = distanceMessage.getSoundName();
                                    if (soundName != null) {
                                        messageSound = soundName;
                                    }
                                    for (Object enabledName : warningNotificationController.appPreferences.getDistantMessagesEnabled()) {
                                        if (Integer.parseInt(messageSound) <= Integer.parseInt((String) enabledName)) {
                                            shouldPlay = true;
                                            break;
                                        }
                                    }
                                }
                                // Without speech, a beep can play instead. This needs approach
                                // sounds on, the type on, and a sound name that is in
                                // SOUNDS_ON_APPROACH or absent. A nameless message adds a second
                                // beep, at 500 ms instead of 200 ms from now.
                                if (!shouldPlay) {
                                    if (warningNotificationController.appPreferences.isSoundOfApproachOn() && warningNotificationController.appPreferences.isWarningTypeOn(warning.getTypeId()) && (AppLocalStore.SOUNDS_ON_APPROACH.contains(distanceMessage.getSoundName()) || distanceMessage.getSoundName() == null)) {
                                        warningNotificationController.soundPlayerEngine.playAsset("sounds/warning_approach", System.currentTimeMillis() + 200, SoundPriority.NORMAL, null);
                                        if (distanceMessage.getSoundName() == null) {
                                            warningNotificationController.soundPlayerEngine.playAsset("sounds/warning_approach", System.currentTimeMillis() + 500, SoundPriority.NORMAL, null);
                                        }
                                    }
                                } else {
                                    AppLogLynx(warning);
                                    // The remaining distance is measured in metres to the window's
                                    // near edge. For example, 0.53 with distance 500 and range 50
                                    // gives 530 - 450 = 80, which is passed to calculateDeadline
                                    // with the speed.
                                    long calculateDeadline = SoundUtils.calculateDeadline(System.currentTimeMillis(), (float) ((warningDetailsContainer.currentDistance * 1000.0d) - ((double) (distanceMessage.getDistance() - distanceMessage.getRange()))), speed);
                                    // The plain voice path is taken when the type has no speed
                                    // limit sound, or when the limit is null or -1. Otherwise the
                                    // limit is added to the spoken list.
                                    if (!warningTypeById.hasSpeedLimitSound() || warning.getAttributes().getSpeedLimit() == null || warning.getAttributes().getSpeedLimit().shortValue() == (short) -1) {
                                        if (!(warningTypeById.getVoiceId() == null || warningTypeById.getVoiceId().isEmpty())) {
                                            // Without a sound name only the voice id plays;
                                            // otherwise the sound name comes first. A null or
                                            // empty voice id plays nothing.
                                            warningNotificationController.soundPlayerEngine.play(distanceMessage.getSoundName() == null ? Arrays.asList(new String[]{warningTypeById.getVoiceId()}) : Arrays.asList(new String[]{distanceMessage.getSoundName(), warningTypeById.getVoiceId()}), null, calculateDeadline, SoundPriority.HIGH, null, false);
                                        }
                                    } else {
                                        // Only the low 8 bits of the limit are kept. A value that
                                        // is not a multiple of 10 is lowered by one before bit 256
                                        // is set: 90 gives 346, and 55 becomes 54 and then 310.
                                        int speedLimit = warning.getAttributes().getSpeedLimit().shortValue() & 255;
                                        if (speedLimit % 10 != 0) {
                                            speedLimit--;
                                        }
                                        speedLimit |= 256;
                                        L.d("Lynx", "speedlimit string is " + String.valueOf(speedLimit));
                                        if (!(warningTypeById.getVoiceId() == null || warningTypeById.getVoiceId().isEmpty())) {
                                            // With a sound name the list is the sound name, the
                                            // voice id, the fixed word and the number built above.
                                            // Without a sound name only the voice id plays, so the
                                            // limit is not spoken.
                                            List asList = distanceMessage.getSoundName() == null ? Arrays.asList(new String[]{warningTypeById.getVoiceId()}) : Arrays.asList(new String[]{distanceMessage.getSoundName(), warningTypeById.getVoiceId(), "ograniczenie", String.valueOf(speedLimit)});
                                            L.d("Lynx", "All names: " + asList);
                                            warningNotificationController.soundPlayerEngine.play(asList, null, calculateDeadline, SoundPriority.HIGH, null, false);
                                        }
                                    }
                                }
                                // Recorded once a type is found, whether or not anything played,
                                // so the same window is not evaluated again.
                                warningDetailsContainer.lastDistanceMessage = distanceMessage;
                            }
                        }
                    }
                }
            }
        }
        int count = longSparseArray.size();
        Warning mainWarning = null;
        int maxPriority = Integer.MIN_VALUE;
        // With maxPriority at Integer.MIN_VALUE, the first container that is not cancelled always
        // becomes the first candidate. On equal priority the smaller magnitude wins: of 0.4 and
        // -0.1, the second is chosen.
        double mainDistance = Float.MAX_VALUE;
        WarningDetailsContainer mainContainer = null;
        // Highest priority wins; on equal priority the nearest warning wins
        for (int i = 0; i < count; i++) {
            WarningDetailsContainer candidate = (WarningDetailsContainer) longSparseArray.valueAt(i);
            // Cancelled containers stay in the array but never become the main warning.
            if (!candidate.isCancelled) {
                Warning warning = candidate.warning;
                int warningPriority = warning.getAttributes().getWarningPriority();
                double distance = candidate.currentDistance;
                if (warningPriority > maxPriority || (warningPriority == maxPriority && Math.abs(distance) < Math.abs(mainDistance))) {
                    mainContainer = candidate;
                    mainWarning = warning;
                    maxPriority = warningPriority;
                    mainDistance = distance;
                }
            }
        }
        if (mainWarning != null) {
            L.d("pl.welrira.roger.ui.views.sonar.WarningNotificationController", "=== Current main warning:\n    id: %d, radius: %.1f, alertBefore: %.1f, alertAfter: %.1f.", Long.valueOf(mainWarning.getId()), Float.valueOf(mainWarning.getRadius()), Float.valueOf(mainWarning.getAlertBefore()), Float.valueOf(mainWarning.getAlertAfter()));
        } else {
            L.d("pl.welrira.roger.ui.views.sonar.WarningNotificationController", "=== Current main warning: null");
        }
        Warning currentMainWarning = warningNotificationController.mainWarning;
        // The main warning counts as unchanged when it is the same instance or has the same id. In
        // that case only a non-null main warning gets an update, and two nulls send nothing.
        if (mainWarning == currentMainWarning || (mainWarning != null && currentMainWarning != null && mainWarning.getId() == currentMainWarning.getId())) {
            if (mainWarning != null) {
                warningNotificationController.listenerList.onMainWarningUpdated(mainWarning, localization.isAlongTraffic(), mainDistance, localization.getSpeed());
            }
        } else {
            // On a change, the store is told the new main warning was shown, at most once per
            // container. Listeners then receive the change, which may be null, before the
            // controller's main warning is replaced.
            if (mainWarning != null && !mainContainer.isReportedAsShown) {
                appLocalStore.notifyWarningShown(mainWarning.getId());
                mainContainer.isReportedAsShown = true;
            }
            warningNotificationController.listenerList.onMainWarningChanged(mainWarning, localization.isAlongTraffic(), mainDistance, localization.getSpeed());
            warningNotificationController.mainWarning = mainWarning;
        }
    }

    /**
     * Logs the warning's type id together with its speed limit.
     */
    private static void AppLogLynx(Warning warning) {
        L.d("Lynx", "Warning id " + warning.getTypeId() + " and speedLimit is " + warning.getAttributes().getSpeedLimit());
    }
}
