package pl.welrira.roger.ui.views.sonar;

import androidx.collection.LongSparseArray;

import com.welrira.net.protocol.objects.Warning;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.audio.ISoundPlayerEngine;
import pl.welrira.roger.audio.NullSoundPlayerEngine;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.model.stores.AppLocalStore;

import unnamed.WarningDetailsContainer;
import unnamed.WarningLocalizationListener;
import unnamed.WarningListenerList;

import pl.welrira.roger.model.poi.WarningPrecalculatedData;
import unnamed.NoOpWarningListener;
/**
 * Single instance that tracks active warnings by id and tells its listeners about them.
 */
public class WarningNotificationController {
    public static WarningNotificationController instance;

    public final WarningListenerList listenerList = new WarningListenerList();

    /**
     * Sound player engine.
     */
    public ISoundPlayerEngine soundPlayerEngine = NullSoundPlayerEngine.INSTANCE;

    /**
     * Current most important active warning.
     */
    public Warning mainWarning = null;

    public final AppLocalStore localStore;
    /**
     * Active warnings are keyed by their long id.
     */
    public final LongSparseArray<WarningDetailsContainer> activeWarnings;
    public final AppPreferences appPreferences;

    /**
     * This double-checked lock runs on a field that is not volatile, so it relies on getInstance
     * being used from one thread.
     */
    public static WarningNotificationController getInstance() {
        if (null == instance) {
            synchronized (WarningNotificationController.class) {
                if (null == instance) {
                    instance = new WarningNotificationController();
                }
            }
        }

        return instance;
    }

    public WarningNotificationController() {
        super();

        this.localStore = AppLocalStore.getInstance();
        this.activeWarnings = new LongSparseArray<>();
        this.appPreferences = AppPreferences.getInstance();

        final EventBus eventBus = EventBusFactory.get(1);
        // The subscriber is registered on event bus 1 during construction, so the first
        // getInstance call starts listening for warning events.
        eventBus.register(new WarningLocalizationListener(this, eventBus));
    }

    public void addOnWarningReachedListener(WarningNotificationController.OnWarningReachedListener listener) {
        WarningListenerList list = this.listenerList;
        if (listener != null) {
            ArrayList listeners = list.listeners;
            // The same listener is added only once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        } else {
            // A null listener clears all registered listeners.
            list.listeners.clear();
        }
    }

    /**
     * Cancelling only marks the entry; it stays in activeWarnings, and an unknown id is ignored.
     */
    public void cancelWarning(long id) {
        WarningDetailsContainer entry = activeWarnings.get(id);

        if (entry != null) {
            entry.isCancelled = true;
        }
    }

    public void removeOnWarningReachedListener(WarningNotificationController.OnWarningReachedListener listener) {
        WarningListenerList list = this.listenerList;
        if (listener != null) {
            ArrayList listeners = list.listeners;
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        } else {
            // A null listener clears all registered listeners.
            list.listeners.clear();
        }
    }

    public void setSoundPlayerEngine(ISoundPlayerEngine soundPlayerEngine) {
        // A null engine is replaced by the null-object engine, so callers never need a null check.
        if(soundPlayerEngine == null) {
            this.soundPlayerEngine = NullSoundPlayerEngine.INSTANCE;
        } else {
            this.soundPlayerEngine = soundPlayerEngine;
        }
    }

    /**
     * Callbacks for warning events.
     */
    public interface OnWarningReachedListener {
        /**
         * A listener that does nothing, for places that need a listener but have none.
         */
        WarningNotificationController.OnWarningReachedListener NULL_INSTANCE = new NoOpWarningListener();

        /**
         * Invoked when currently main warning should be replaced by new one.
         * @param warning new main warning to start displaying.
         * @param visible if <code>true</code> warning should be displayed immediately.
         * @param distance distance to warning's beginning point.
         * @param totalLength length of warning area.
         */
        void onMainWarningChanged(Warning warning, boolean visible, double distance, float totalLength);

        /**
         * Invoked when currently main warning should be updated.
         * @param warning warning to update.
         * @param visible if <code>true</code> warning should be displayed.
         * @param distance distance to warning's beginning point.
         * @param totalLength length of warning area.
         */
        void onMainWarningUpdated(Warning warning, boolean visible, double distance, float totalLength);

        /**
         * Invoked when driver reaches new area of interest.
         * @param warning Warning which is active.
         * @param visible if <code>true</code> warning should be displayed immediately.
         * @param precalculatedData {@link WarningPrecalculatedData} data which has to be calculated only once
         * @param distance distance value
         */
        void onNewWarningReached(Warning warning, boolean visible, WarningPrecalculatedData precalculatedData, float distance);
    }
}
