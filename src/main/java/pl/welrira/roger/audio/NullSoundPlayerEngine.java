/*
 * Accepts every engine call and does nothing: no sound plays, completion callbacks never run and
 * release has nothing to free. A single shared INSTANCE is provided for use in place of a real
 * engine.
 */
package pl.welrira.roger.audio;

import java.util.List;

public class NullSoundPlayerEngine implements ISoundPlayerEngine {

    public static NullSoundPlayerEngine INSTANCE = new NullSoundPlayerEngine();

    @Override
    public void play(List <String> request, String voice, long deadline, SoundPriority priority, Runnable completionListener, boolean stopExisting) {
    }

    @Override
    public void playAsset(String filename, long deadline, SoundPriority priority, Runnable runnable) {

    }

    @Override
    public void playVoiceSample(String voice, Runnable completionListener) {
    }

    @Override
    public void stopPlayingSounds() {
    }

    @Override
    public void release() {
    }

    @Override
    public void playRemote(String url, long deadline, SoundPriority priority, Runnable runnable, boolean immediately) {
    }
}
