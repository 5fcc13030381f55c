/*
 * Relays each NewLocalizationEvent from the bus into the provider's localization holder. The
 * provider is reached only through a weak reference. Once the provider has been collected, the
 * first event after that unregisters this subscriber from the same bus it was built with, and
 * delivery stops.
 */
package unnamed;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.localization.DefaultLocalizationProvider;

/**
 * Copies each published localization into the provider. Weak reference so this subscriber does
 * not keep the provider alive; once it is cleared, the next event unregisters the subscriber.
 */
public final class SnappedLocalizationSubscriber {
    public final WeakReference<DefaultLocalizationProvider> providerRef;
    public final EventBus eventBus;

    public SnappedLocalizationSubscriber(DefaultLocalizationProvider provider, EventBus eventBus) {
        this.providerRef = new WeakReference<>(provider);
        this.eventBus = eventBus;
    }

    // Sticky, so the provider starts from the latest position published before it registered.
    @Subscribe(sticky = true)
    public void onEvent(NewLocalizationEvent event) {
        // get() is read once into a local, so the provider cannot be cleared between the null
        // check and its use.
        DefaultLocalizationProvider provider = providerRef.get();
        if (provider == null) {
            eventBus.unregister(this);
            return;
        }
        provider.localization.setSnappedLocalization(event.getLocalization());
    }
}
