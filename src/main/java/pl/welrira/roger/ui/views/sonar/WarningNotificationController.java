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

import unnamed.WarningEntry;
import unnamed.WarningEventSubscriber;
import unnamed.WarningListenerList;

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
    public final LongSparseArray<WarningEntry> activeWarnings;
    public final AppPreferences settings;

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
        this.settings = AppPreferences.getInstance();

        final EventBus eventBus = EventBusFactory.get(1);
        // The subscriber is registered on event bus 1 during construction, so the first
        // getInstance call starts listening for warning events.
        eventBus.register(new WarningEventSubscriber(this, eventBus));
    }

    public void addOnWarningReachedListener(WarningNotificationController$OnWarningReachedListener listener) {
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
        WarningEntry entry = activeWarnings.get(id);

        if (entry != null) {
            entry.cancelled = true;
        }
    }

    public void removeOnWarningReachedListener(WarningNotificationController$OnWarningReachedListener listener) {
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
}
