/*
 * Implements LocalizationProvider by returning the caller's output object without writing anything
 * into it.
 */
package pl.welrira.roger.localization;

import pl.welrira.roger.ui.views.SnappedLocalization;

public class NullLocalizationProvider implements LocalizationProvider {

    @Override
    public SnappedLocalization getLocalization(SnappedLocalization output) {
        return output;
    }
}
