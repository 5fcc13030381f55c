package pl.welrira.roger.localization;

import pl.welrira.roger.ui.views.SnappedLocalization;

public final class LocalizationUtils {

	/**
	 * Returns a wrapper holding a copy of the given localization's state; once readOnly is set,
	 * every overridden setter throws.
	 */
	public static Localization unmodifiableLocalization(Localization localization) {
		LocalizationUtils$UnmodifiableLocalization unmodifiableLocalization = new LocalizationUtils$UnmodifiableLocalization();
		// This must run before readOnly is set, because setLocalization itself calls
		// checkWritable.
		unmodifiableLocalization.setLocalization(localization);
		unmodifiableLocalization.readOnly = true;
		return unmodifiableLocalization;
	}

	/**
	 * The same pattern for snapped localizations, so that road and street data are frozen along
	 * with the position.
	 */
	public static SnappedLocalization unmodifiableLocalization(SnappedLocalization localization) {
		LocalizationUtils$UnmodifiableSnappedLocalization unmodifiableSnappedLocalization = new LocalizationUtils$UnmodifiableSnappedLocalization();
		unmodifiableSnappedLocalization.setSnappedLocalization(localization);
		unmodifiableSnappedLocalization.readOnly = true;
		return unmodifiableSnappedLocalization;
	}

}
