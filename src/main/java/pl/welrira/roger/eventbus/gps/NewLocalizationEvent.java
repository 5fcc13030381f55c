/*
 * Event carrying a snapped location to subscribers.
 */
package pl.welrira.roger.eventbus.gps;

import pl.welrira.roger.localization.LocalizationUtils;
import pl.welrira.roger.ui.views.SnappedLocalization;

public class NewLocalizationEvent {

	public final SnappedLocalization localization;

	public NewLocalizationEvent(SnappedLocalization localization) {
		// Stores what unmodifiableLocalization returns for the argument, not the argument itself,
		// so getLocalization hands out that result.
		this.localization = LocalizationUtils.unmodifiableLocalization(localization);
	}

	public SnappedLocalization getLocalization() {
		return localization;
	}

}
