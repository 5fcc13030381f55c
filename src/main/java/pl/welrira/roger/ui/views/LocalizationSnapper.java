/*
 * Contract for filling a SnappedLocalization from a raw Localization and road categories;
 * NULL_INSTANCE is a shared constant implementation.
 */
package pl.welrira.roger.ui.views;

import com.welrira.datamodel.maps.compact.RoadCategoriesCollection;

import pl.welrira.roger.localization.Localization;

import unnamed.NullLocalizationSnapper;

public interface LocalizationSnapper {
    LocalizationSnapper NULL_INSTANCE = new NullLocalizationSnapper();

    void snapLocation(
            SnappedLocalization localization, final Localization sourceLocalization, RoadCategoriesCollection roadCategories);
}
