/*
 * A snapper without road matching: snapLocation only hands the source to the target's
 * setLocalization and ignores roadCategories. The result therefore carries no snapped road,
 * whatever categories are passed.
 */
package unnamed;

import com.welrira.datamodel.maps.compact.RoadCategoriesCollection;

import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.ui.views.LocalizationSnapper;
import pl.welrira.roger.ui.views.SnappedLocalization;

/**
 * Snapper without a map: the localization is taken over unsnapped, with no road.
 */
public final class NullLocalizationSnapper implements LocalizationSnapper {

    @Override
    public void snapLocation(SnappedLocalization localization, Localization sourceLocalization, RoadCategoriesCollection roadCategories) {
        localization.setLocalization(sourceLocalization);
    }
}
