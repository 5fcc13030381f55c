/*
 * Holds one pending sound for the engine, which orders sounds by compareTo and opens the file only
 * when it is about to play. prepareFileDescriptor opens a new stream, closing any earlier one
 * first, and release closes it. cancel also drops the callback, and it can be called whether or
 * not a stream is open.
 */
package unnamed;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import pl.welrira.roger.audio.API4SoundPlayerEngine;
import pl.welrira.roger.audio.SoundPriority;

/**
 * A sound waiting in the player's queue: the file to play, the time after which it may no longer start
 * (Long.MAX_VALUE: never too late) and its priority. The queue takes the higher priority first, then the older sound.
 */
public class QueuedSound implements Comparable<QueuedSound> {
    public final API4SoundPlayerEngine ownerEngine;
    public final File file;
    public final long expiry;
    public final SoundPriority priority;
    /**
     * Breaks ties between equal priorities: the smaller time sorts first.
     */
    public final long time;
    /** Runs once the sound has played to its end, or failed while playing. */
    public Runnable callback;
    /**
     * Null whenever no stream is open.
     */
    public FileInputStream stream;

    public QueuedSound(API4SoundPlayerEngine engine, File file, long expiry, SoundPriority priority, long time) {
        this.ownerEngine = engine;
        this.file = file;
        this.expiry = expiry;
        this.priority = priority;
        this.time = time;
    }

    public FileDescriptor prepareFileDescriptor() throws IOException {
        // Closing a stream left by an earlier prepare keeps a retried prepare from leaving a file
        // open.
        release();
        stream = new FileInputStream(file);
        return stream.getFD();
    }

    public void prepareSource(MediaPlayer player) throws IOException {
        player.setDataSource(prepareFileDescriptor());
    }

    public void release() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // ignore
            }
            // The field is cleared even when close throws, so a second release does nothing.
            stream = null;
        }
    }

    /** Drops the sound from a flushed queue: it won't play, and its callback won't run. */
    public void cancel() {
        callback = null;
        release();
    }

    @Override
    public int compareTo(QueuedSound other) {
        // Priority decides alone when it differs. For equal priorities, times 100 and 200 put the
        // 100 sound first, and equal times compare as 0.
        int byPriority = priority.compareTo(other.priority);
        return byPriority != 0 ? byPriority : Long.compare(time, other.time);
    }

    @Override
    public String toString() {
        return String.valueOf(file);
    }
}
