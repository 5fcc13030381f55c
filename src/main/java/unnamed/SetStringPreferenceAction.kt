/*
 * Writes the given string under PreferenceKeys.key, replacing any previous value.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setStringPreference(key: String) {
    set(PreferenceKeys.key, key)
}
