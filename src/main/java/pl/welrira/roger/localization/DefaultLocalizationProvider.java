/*
 * Keeps one SnappedLocalization and registers a subscriber, built from this provider and the bus,
 * on event bus 1. It copies the held value into whatever receiver getLocalization is given.
 */
package pl.welrira.roger.localization;

import org.greenrobot.eventbus.EventBus;

import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.ui.views.SnappedLocalization;

import unnamed.SnappedLocalizationSubscriber;

public class DefaultLocalizationProvider implements LocalizationProvider {
  public SnappedLocalization localization;

  public DefaultLocalizationProvider() {
    EventBus eventBus = EventBusFactory.get(1);
    localization = new SnappedLocalization();
    eventBus.register(new SnappedLocalizationSubscriber(this, eventBus));
  }

  @Override
  public SnappedLocalization getLocalization(SnappedLocalization receiver) {
    // The caller's object is filled and returned rather than a new one being created.
    receiver.setSnappedLocalization(localization);
    return receiver;
  }
}
