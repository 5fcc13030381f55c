/*
 * Records each new localization into the shared local store. It appends the fix to the location
 * history, forces a status update when the store's flag is clear, reports the distance from the
 * previous fix to the store's position listener, and keeps the raw localization while recording is
 * on. The store is held weakly, so after it has been collected the next event unregisters the
 * recorder from the bus.
 */
package unnamed;

import android.util.Log;

import com.welrira.net.protocol.objects.LocationInfo;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.views.sonar.DrawingUtils;

public final class LocalizationHistoryRecorder {
    public final WeakReference storeRef;
    public final EventBus eventBus;

    public LocalizationHistoryRecorder(AppLocalStore store, EventBus bus) {
        this.storeRef = new WeakReference<>(store);
        this.eventBus = bus;
    }

    @Subscribe
    public void onEvent(NewLocalizationEvent event) {
        AppLocalStore store = (AppLocalStore) this.storeRef.get();
        if (store == null) {
            this.eventBus.unregister(this);
        } else {
            Localization localization = event.getLocalization();
            // All history reads and writes happen under the store's own lock, so other code that
            // locks the store sees the history and flags change together.
            synchronized (store) {
                LocationInfo info = localization.toLocationInfo();
                // The previous fix is taken before the new one is appended, so the distance below
                // is measured between consecutive fixes.
                LocationInfo last;
                if (store.locationHistory.size() > 0) {
                    last = store.locationHistory.getLast();
                } else {
                    last = null;
                }
                store.locationHistory.addLast(info);
                // The flag is set before the call, so while it stays set later events skip the
                // forced update.
                if (!store.statusUpdateForced) {
                    store.statusUpdateForced = true;
                    CommunicationService.forceStatusUpdate();
                }
                // Keep the history bounded
                if (store.locationHistory.size() > 200) {
                    // The append just above can push the size to at most 201, so dropping the
                    // oldest entry keeps it at 200.
                    store.locationHistory.removeFirst();
                }
                if (last == null) {
                    // The first fix in an empty history reports a distance of zero.
                    store.positionListener.onPositionUpdated(info, 0.0F);
                } else {
                    double distance = DrawingUtils.calculateDistance(last.getLocation().getLatitude(),
                            last.getLocation().getLongitude(), info.getLocation().getLatitude(),
                            info.getLocation().getLongitude()) * 1000.0;
                    store.positionListener.onPositionUpdated(info, (float) distance);
                }
                if (store.recordingLocalizations) {
                    store.recordedLocalizations.add(localization);
                    Log.d("pl.welrira.roger.model.stores.AppLocalStore", "Localization added.");
                }
            }
        }
    }
}
