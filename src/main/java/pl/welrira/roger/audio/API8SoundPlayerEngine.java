/*
 * Adds system audio focus to the base engine. requestAudioFocus asks AudioManager for transient,
 * duckable focus on the music stream, and stopPlaying gives focus back after stopping. Regaining
 * focus restores full volume, a duckable loss halves the scale, and other losses leave playback
 * untouched.
 */
package pl.welrira.roger.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * A fully-armed and operational {@link ISoundPlayerEngine} with audio focus support
 */
public class API8SoundPlayerEngine extends API4SoundPlayerEngine implements AudioManager.OnAudioFocusChangeListener {

    public API8SoundPlayerEngine(Context context, AudioFormat audioFormat, ISoundVolumeProvider volumeProvider) {
        super(context, audioFormat, volumeProvider);
    }

    @Override
    public boolean requestAudioFocus() {
        final AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only AUDIOFOCUS_REQUEST_GRANTED counts; any other result gives false.
        return manager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void stopPlaying(MediaPlayer mp) {
        super.stopPlaying(mp);

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Focus is abandoned even when mp is null and nothing was stopped, so clearing an idle
        // queue also gives focus back.
        audioManager.abandonAudioFocus(this);
    }

    /*
     * ========================================================================
     * OnAudioFocusChangeListener
     * ==========================================================================
     */

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                setDefaultVolume();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                onDuck();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
        }
    }
}
