package pl.welrira.roger.audio;

import java.util.List;

public interface ISoundPlayerEngine {

    /**
     * Long.MAX_VALUE, so no time limit is ever reached.
     */
    public static final long NO_DEADLINE = Long.MAX_VALUE;

    void play(List <String> request, String voice, long deadline, SoundPriority priority, Runnable runnable, boolean stopExisting);

    void playAsset(String filename, long deadline, SoundPriority priority, Runnable runnable);

    /**
     * Plays a sound downloaded from the given url.
     */
    void playRemote(String url, long deadline, SoundPriority priority, Runnable runnable, boolean immediately);

    void playVoiceSample(String voice, Runnable completionListener);

    void stopPlayingSounds();

    /**
     * Releases all resources used by the player.
     */
    void release();
}
