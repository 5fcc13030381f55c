/*
 * Runs one of two jobs on the engine, chosen by `action`. Action 0 tears down: it releases the
 * current MediaPlayer, deletes `.audio` files in the app's files directory and quits the engine's
 * looper. Any other value starts the next eligible queued sound, but only if nothing is playing.
 * The request queue is read under its own lock, and a started player carries completion and error
 * listeners built from the engine and the sound.
 */
package pl.welrira.roger.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;

import pl.tellezo.android.utils.logger.L;

import unnamed.QueuedSound;
import unnamed.SoundCompletionListener;
import unnamed.SoundErrorListener;

final public class PlaybackTask
implements Runnable
{

	// 0: cleanup, anything else: play the next queued sound
	public final int action;
	public final API4SoundPlayerEngine engine;

	public PlaybackTask(API4SoundPlayerEngine eng, int id)
	{
		action = id;
		engine = eng;
	}

	@Override
	public final void run() {
		switch (action) {
		case 0:
			if (engine.mediaPlayer != null)
				engine.mediaPlayer.release();
			L.d(engine.logTag, "Performing cleanup");
			// Only names ending in `.audio` are deleted. A null listing from `listFiles` skips the
			// loop.
			File cacheDir = engine.context.getFilesDir();
			File files[] = cacheDir.listFiles();
			if (files != null) {
				File fileList[] = files;
				int count = fileList.length;
				for (int i = 0; i < count; i++) {
					File file = fileList[i];
					if (file != null && file.getName().endsWith(".audio"))
						file.delete();
				}

			}
			// This comes after the file cleanup, so the files are gone before the engine's message
			// loop stops.
			engine.getLooper().quit();
			break;
		default:
			MediaPlayer mp = engine.mediaPlayer;
			boolean isPlaying;
			try{
				// `isPlaying` throws `IllegalStateException` on a player in a released or error
				// state. That case counts as not playing, so a new sound can start.
				isPlaying = mp != null ? mp.isPlaying() : false;
			}
			catch(IllegalStateException e){
				isPlaying = false;
			}	

			if (!isPlaying) {
				QueuedSound source = null;
				// take the first sound that has not expired, releasing the skipped ones
				synchronized (engine.requestQueue) {
					QueuedSound candidate = null;
					boolean expired;
					do {
						if (candidate != null) {
							candidate.release();
						}
						if (engine.requestQueue.isEmpty()) {
							candidate = null;
							break;
						}
						candidate = engine.requestQueue.poll();
						long expiry = candidate.expiry;
						// `Long.MAX_VALUE` means no expiry. For example, expiry 1000 with the
						// clock at 1500 is expired.
						expired = expiry != Long.MAX_VALUE && expiry < System.currentTimeMillis();
						L.d(candidate.ownerEngine.logTag, String.format("Is [%s] expired? " + expired, candidate.toString()));
					} while (expired || engine.volumeProvider.isSilent());
					source = candidate;
				}
				if (source != null) {
					// If audio focus is refused, the sound is released and dropped, not put back
					// in the queue.
					if (!engine.requestAudioFocus()) {
						source.release();
						break;
					} 
					engine.mediaPlayer = new MediaPlayer();
					try {
						// Stream type and data source must be set before `prepare`, and listeners
						// before `start`.
						engine.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						source.prepareSource(engine.mediaPlayer);
						engine.mediaPlayer.prepare();
						engine.mediaPlayer.setOnCompletionListener(new SoundCompletionListener(engine, source));
						engine.mediaPlayer.setOnErrorListener(new SoundErrorListener(engine, source));
						engine.setDefaultVolume();
						engine.mediaPlayer.start();
						break;
					} catch (Exception e) {
						source.release();
						engine.mediaPlayer.release();
						break;
					}
				}
			}
			break;
		}
	}

}
