/*
 * The bus keeps this subscriber rather than the button, which is reached only through a weak
 * reference. It is not sticky, so a button registered after a synchronization waits for the next
 * one before it gets warning types.
 */
package unnamed;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.welrira.roger.eventbus.OnSynchronizedEvent;
import pl.welrira.roger.ui.views.WarningReportButton;

/**
 * After a synchronization the button takes the store's new warning types and shows them. Held
 * weakly; unregistered on the first event after the button is gone.
 */
public final class WarningButtonBusSubscriber {
    public final WeakReference<WarningReportButton> buttonRef;
    public final EventBus eventBus;

    public WarningButtonBusSubscriber(WarningReportButton button, EventBus eventBus) {
        this.buttonRef = new WeakReference<>(button);
        this.eventBus = eventBus;
    }

    /**
     * Delivered on the main thread, where the button's views may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnSynchronizedEvent event) {
        WarningReportButton button = buttonRef.get();
        if (button == null) {
            eventBus.unregister(this);
            return;
        }
        button.warningTypes = event.getLocalStore().getWarningTypes();
        button.updateLabels();
        // The icon is refreshed only in more mode or when a warning index of 0 or above is chosen.
        // With a negative index and no more mode, only the labels change.
        if (button.moreMode || button.warningIndex >= 0) {
            button.updateIcon();
        }
    }
}
