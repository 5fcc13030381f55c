/*
 * Defines position sources that fill a caller-supplied SnappedLocalization and return it.
 */
package pl.welrira.roger.localization;

import pl.welrira.roger.ui.views.SnappedLocalization;

public interface LocalizationProvider {
  SnappedLocalization getLocalization(SnappedLocalization localization);
}
