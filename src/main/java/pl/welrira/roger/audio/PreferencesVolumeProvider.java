/*
 * Reads volume and silence from AppPreferences on every call, so a changed preference applies at
 * the next volume update; silent is the inverse of the audio-on setting.
 */
package pl.welrira.roger.audio;

import pl.welrira.roger.AppPreferences;

public class PreferencesVolumeProvider implements ISoundVolumeProvider {
    public final AppPreferences preferences;

    public PreferencesVolumeProvider(AppPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public float getVolumeLevel() {
        return this.preferences.getVolumeLevel();
    }

    @Override
    public boolean isSilent() {
        return !this.preferences.isAudioOn();
    }
}
