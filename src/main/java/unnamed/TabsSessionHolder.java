/*
 * A mutable holder with one public field, which stays null until something assigns a callback.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabsCallback;

/**
 * Holds the app's custom tabs callback; RelationshipValidationTask hands a validation result to
 * the callback held when it runs.
 */
public class TabsSessionHolder {
    public CustomTabsCallback callback;
}
