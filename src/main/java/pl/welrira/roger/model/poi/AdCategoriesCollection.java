/*
 * Holds a non-null array of AdCategory items with lookup by position or by identifier; EMPTY is a
 * shared instance with no categories.
 */
package pl.welrira.roger.model.poi;

import com.welrira.net.protocol.objects.AdCategory;

public class AdCategoriesCollection {

    public static final AdCategoriesCollection EMPTY = new AdCategoriesCollection(new AdCategory[0]);

    public final AdCategory[] categories;

    public AdCategoriesCollection(AdCategory[] categories) {
        if (categories == null)
            throw new NullPointerException();

        this.categories = categories;
    }

    public AdCategory getAdCategory(int position) {
        return this.categories[position];
    }

    /**
     * Linear scan that returns the first category whose identifier matches, or null if none does.
     */
    public AdCategory getAdCategoryById(int id) {
        for (int i = 0; i < this.categories.length; i++)
            if (this.categories[i].getIdentifier() == id)
                return this.categories[i];

        return null;
    }

    public int getCount() {
        return this.categories.length;
    }
}
