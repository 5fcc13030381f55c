/*
 * The order is: release the sound, stop the player, run the sound's optional callback, then
 * dispatch the next queued sound. So the callback runs after its sound is freed and before the
 * next one is dispatched.
 */
package unnamed;

import android.media.MediaPlayer;

import pl.welrira.roger.audio.API4SoundPlayerEngine;

/**
 * When a sound has played to its end: frees it and the player, runs its callback and starts the next queued sound.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final API4SoundPlayerEngine engine;
    public final QueuedSound sound;

    public SoundCompletionListener(API4SoundPlayerEngine engine, QueuedSound sound) {
        this.engine = engine;
        this.sound = sound;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        sound.release();
        engine.stopPlaying(player);
        if (sound.callback != null) {
            sound.callback.run();
        }
        engine.dispatchNext();
    }
}
