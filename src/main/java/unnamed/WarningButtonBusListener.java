/*
 * Lets the event bus hold a subscriber without keeping the button alive. The bus references this
 * object, which reaches the button only through a weak reference.
 */
package unnamed;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.welrira.roger.eventbus.SystemStatsUpdatedEvent;
import pl.welrira.roger.ui.views.WarningReportButton;

/**
 * New system stats give the button its warning count. Sticky, so a new button starts from the
 * latest stats. Held weakly; unregistered on the first event after the button is gone.
 */
public final class WarningButtonBusListener {
    public final WeakReference<WarningReportButton> buttonRef;
    public final EventBus eventBus;

    public WarningButtonBusListener(WarningReportButton button, EventBus eventBus) {
        this.buttonRef = new WeakReference<>(button);
        this.eventBus = eventBus;
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, where the button may be changed. Sticky
     * delivers the last posted event as soon as this object is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SystemStatsUpdatedEvent event) {
        WarningReportButton button = buttonRef.get();
        if (button == null) {
            // Unregistering is lazy, so the bus keeps this object until an event arrives after the
            // button has been collected.
            eventBus.unregister(this);
            return;
        }
        button.systemStats = event.getSystemStats();
        button.updateLabels();
    }
}
