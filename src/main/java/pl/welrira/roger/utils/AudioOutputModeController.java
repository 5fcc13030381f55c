/*
 * Reads which audio output the app uses by asking AppPreferences each time, so the value is never
 * cached here.
 */
package pl.welrira.roger.utils;

import pl.welrira.roger.AppPreferences;

/**
 * The output that the app's sounds go to; the mode is kept in {@link AppPreferences}.
 */
public class AudioOutputModeController {

    /**
     * Where sounds are played. AUTO leaves the choice to the system's current audio route.
     */
    public enum AudioOutputMode {
        AUTO
    }

    /**
     * Goes to the preferences on every call, so a changed setting takes effect at once.
     */
    public AudioOutputMode getAudioOutputMode() {
        return AppPreferences.getInstance().getAudioOutputMode();
    }
}
