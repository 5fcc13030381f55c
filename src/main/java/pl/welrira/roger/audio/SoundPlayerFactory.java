/*
 * Creates one shared engine on first request with double-checked locking: MP3 format, the
 * application context and volume from AppPreferences. The field is assigned at most once under the
 * lock, and later calls return it without locking.
 */
package pl.welrira.roger.audio;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;

public final class SoundPlayerFactory {
    public static final Object lock = new Object();

    public static API8SoundPlayerEngine engine;

    public static ISoundPlayerEngine getPlayerEngine() {
        if (engine == null) {
            synchronized (lock) {
                if (engine == null) {
                    final RogerApplication app = RogerApplication.getInstance();
                    engine = new API8SoundPlayerEngine(app, AudioFormat.MP3, new PreferencesVolumeProvider(AppPreferences.getInstance()));
                }
            }
        }

        return engine;
    }
}
