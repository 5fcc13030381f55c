package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.audio.API4SoundPlayerEngine;
import pl.welrira.roger.audio.SoundPriority;

/**
 * Plays a sound from an address: downloads it once into the remote sounds folder, where later plays of the same
 * address find it, then queues it. A failed download plays nothing.
 */
public final class RemoteDownloadTask extends Thread {
    public final API4SoundPlayerEngine engine;
    public final String url;
    public final long deadline;
    public final SoundPriority priority;
    public final Runnable callback;
    public final boolean stopExisting;

    public RemoteDownloadTask(API4SoundPlayerEngine engine, String name, String url, long deadline, SoundPriority priority,
                              Runnable callback, boolean stopExisting) {
        super(name);
        this.engine = engine;
        this.url = url;
        this.deadline = deadline;
        this.priority = priority;
        this.callback = callback;
        this.stopExisting = stopExisting;
    }

    @Override
    public void run() {
        File file = API4SoundPlayerEngine.getRemoteFile(engine, url, engine.audioFormat);
        if (!file.exists()) {
            File part = new File(file.getPath() + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                if (!part.renameTo(file)) {
                    throw new IOException("Cannot keep " + file);
                }
            } catch (IOException e) {
                L.d(engine.logTag, "Download of " + url + " failed: " + e);
                part.delete();
                return;
            }
        }
        QueuedSound sound = new QueuedSound(engine, file, deadline, priority, System.currentTimeMillis());
        sound.callback = callback;
        engine.enqueue(sound, stopExisting);
    }
}
