/*
 * Resolves theme attributes with Resources.Theme.resolveAttribute into a fresh TypedValue,
 * following references, and reads a resource id, a colour or a string from the result. Each method
 * builds its own TypedValue, so the class keeps no state between calls. getThemeResource and
 * getThemeName return 0 or null when the attribute does not resolve, but getThemeColor always goes
 * on to a colour lookup.
 */
package pl.welrira.roger.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import pl.welrira.rysiek.R;

/**
 * Reads the values that the current theme (day or night) gives its attributes.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The id of the resource (colour, drawable, string, style) that the theme sets for the attribute, or 0.
     */
    public static int getThemeResource(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, a chain of references is followed to its final value;
        // false means the theme does not set the attribute.
        if (!theme.resolveAttribute(attr, value, true)) {
            return 0;
        }
        // A style stays a reference: its id is the value's data.
        return value.resourceId != 0 ? value.resourceId : value.type == TypedValue.TYPE_REFERENCE ? value.data : 0;
    }

    /**
     * The colour that the theme sets for the attribute, given as a colour or as a colour resource.
     */
    public static int getThemeColor(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        theme.resolveAttribute(attr, value, true);
        // The colour types from TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT carry the ARGB value
        // itself in data. Any other type is read as a colour resource and resolved against this
        // theme.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return ResourcesCompat.getColor(theme.getResources(), value.resourceId, theme);
    }

    /**
     * The theme's name, as its "themeName" attribute gives it ("DayTheme", "NightTheme"), or null if it sets none.
     * The attribute is looked up by name, as the app's resources may not declare it.
     */
    public static String getThemeName(Resources.Theme theme) {
        Resources resources = theme.getResources();
        // The attribute is looked up in the package of the generated R class; 0 means no attribute
        // of that name is declared there.
        int attr = resources.getIdentifier("themeName", "attr", R.class.getPackage().getName());
        TypedValue value = new TypedValue();
        // A themeName that resolves to a value with no string, such as a colour, also counts as
        // unset.
        if (attr == 0 || !theme.resolveAttribute(attr, value, true) || value.string == null) {
            return null;
        }
        return value.string.toString();
    }
}
