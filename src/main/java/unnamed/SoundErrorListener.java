/*
 * Uses the same teardown as on completion, in the same order: release, stopPlaying, the optional
 * callback, dispatchNext.
 */
package unnamed;

import android.media.MediaPlayer;

import pl.welrira.roger.audio.API4SoundPlayerEngine;

/**
 * When a sound fails while playing: frees it and the player, runs its callback, so that whoever waits for it goes on,
 * and starts the next queued sound.
 */
public final class SoundErrorListener implements MediaPlayer.OnErrorListener {
    public final API4SoundPlayerEngine engine;
    public final QueuedSound sound;

    public SoundErrorListener(API4SoundPlayerEngine engine, QueuedSound sound) {
        this.engine = engine;
        this.sound = sound;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        sound.release();
        engine.stopPlaying(player);
        if (sound.callback != null) {
            sound.callback.run();
        }
        engine.dispatchNext();
        // Returning true tells MediaPlayer the error was handled, so it does not also call the
        // completion listener and repeat this teardown.
        return true;
    }
}
