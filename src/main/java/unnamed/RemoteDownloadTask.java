/*
 * Fetches one remote sound on its own thread. The engine names the local MP3 file for the URL, and
 * the body is copied there in 1 KB chunks. Only after the whole stream is read is a QueuedSound
 * built with the stored expiration, priority and callback, then handed to engine.enqueue. A Thread
 * can be started only once, so each download needs a new task, and nothing here retries.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.audio.API4SoundPlayerEngine;
import pl.welrira.roger.audio.AudioFormat;
import pl.welrira.roger.audio.SoundPriority;

/**
 * Downloads the sound to its local file on this thread, then queues it for playback; any failure
 * is only logged and nothing is queued.
 */
public final class RemoteDownloadTask extends Thread {
   public final API4SoundPlayerEngine engine;
   public final String url;
   /**
    * Passed through unchanged to the queued sound, as is priority.
    */
   public final long expiration;
   public final SoundPriority priority;
   public final Runnable callback;
   /**
    * Passed to enqueue as its second argument.
    */
   public final boolean immediate;

   public RemoteDownloadTask(API4SoundPlayerEngine engine, String name, String url, long expiration, SoundPriority priority, Runnable callback, boolean immediate) {
      // The name only labels the thread and plays no part in the download.
      super(name);
      this.engine = engine;
      this.url = url;
      this.expiration = expiration;
      this.priority = priority;
      this.callback = callback;
      this.immediate = immediate;
   }

   @Override
   public final void run() {
      InputStream input = null;
      OutputStream output = null;
      try {
         // Taken before the download starts and passed to the sound event.
         long startTime = System.currentTimeMillis();
         File file = API4SoundPlayerEngine.getRemoteFile(this.engine, this.url, AudioFormat.MP3);
         // The file is created or truncated before connecting, so a failed download can leave an
         // empty or partial file behind.
         output = new FileOutputStream(file);
         input = ((HttpURLConnection) new URL(this.url).openConnection()).getInputStream();
         byte[] buffer = new byte[1024];
         while (true) {
            int read = input.read(buffer);
            // Only a negative count means end of stream; a zero-byte read just loops again.
            if (read < 0) {
               break;
            }

            output.write(buffer, 0, read);
         }

         QueuedSound event = new QueuedSound(this.engine, file, this.expiration, this.priority, startTime);
         // The callback is attached before enqueuing, so it is already in place by the time the
         // engine can see the event.
         event.callback = this.callback;
         this.engine.enqueue(event, this.immediate);
      } catch (MalformedURLException e) {
         L.w(this.engine.logTag, e);
      } catch (IOException e) {
         L.w(this.engine.logTag, e);
      } finally {
         // Each stream is closed on its own, so a failure on one still closes the other; close
         // errors are ignored.
         if (input != null) {
            try {
               input.close();
            } catch (IOException ignored) {
            }
         }

         if (output != null) {
            try {
               output.close();
            } catch (IOException ignored) {
            }
         }
      }
   }
}
