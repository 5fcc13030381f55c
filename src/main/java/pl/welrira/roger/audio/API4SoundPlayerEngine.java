/*
 * Queues sound requests by priority and plays them through MediaPlayer on a dedicated
 * HandlerThread running at audio priority. play and playAsset build a QueuedSound or SoundSource
 * and enqueue it, and enqueue posts a PlaybackTask to the handler, so playback work runs on this
 * thread; playRemote instead starts a RemoteDownloadTask. Shared state is the request queue,
 * guarded by synchronizing on it, and the volatile current mediaPlayer, read by applyVolume and
 * clearQueue. Multi-message requests get a numbered file name in the app's files directory, and
 * the static helpers write an ID3 header and copy a voice file into a channel.
 */
package pl.welrira.roger.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.PriorityQueue;

import pl.tellezo.android.utils.logger.L;

import unnamed.StringUtils;
import unnamed.AdSoundCallback;
import unnamed.RemoteDownloadTask;
import unnamed.QueuedSound;

/**
 * Plays queued sound requests with {@link android.media.MediaPlayer} on its own handler thread.
 */
public class API4SoundPlayerEngine extends HandlerThread implements ISoundPlayerEngine {

    /**
     * A 26-byte ID3v2.3 tag with one TFLT frame; the tag size of 16 is the frame's 10-byte header
     * plus its 6 data bytes, so change these fields together.
     */
    public static final byte[] ID3_HEADER = new byte[] {
            'I', 'D', '3', // Magic value
            0x03, 0x00, // Version
            0x00, // Flags
            0x00, 0x00, 0x00, 0x10, // Tag size
            0x54, 0x46, 0x4C, 0x54, // Frame id "TFLT"
            0x00, 0x00, 0x00, 0x06, // Frame size
            0x00, 0x00, // Frame flags
            0x00, 0x4D, 0x50, 0x47, 0x2F, 0x33, // Encoding and "MPG/3"
    };

    protected final Context context;

    public final AudioFormat audioFormat;

    public final String logTag = this.getClass().getName();

    /**
     * The class name plus ".downloader", handed to every RemoteDownloadTask.
     */
    public final String downloadDirName = StringUtils.concat(logTag, ".downloader");

    public final ISoundVolumeProvider volumeProvider;

    public final PriorityQueue <QueuedSound> requestQueue;

    /**
     * Read without locking by applyVolume and clearQueue; volatile makes a newly set player
     * visible to those callers on other threads.
     */
    public volatile MediaPlayer mediaPlayer;

    public final Handler handler;

    /**
     * Incremented under the engine's own lock in play, so each multi-message request gets a
     * distinct name such as 1.audio, 2.audio; it starts at zero for each engine instance.
     */
    public int fileCounter;

    public API4SoundPlayerEngine(Context context, AudioFormat format, ISoundVolumeProvider volumeProvider) {
        super("SoundPlayer", Process.THREAD_PRIORITY_AUDIO);

        this.context = context;
        this.audioFormat = format;
        this.volumeProvider = volumeProvider;
        this.requestQueue = new PriorityQueue <>();

        // getLooper returns null for a thread that has not been started, so start must come before
        // the Handler is built.
        this.start();
        this.handler = new Handler(this.getLooper());
    }

    // ========================================================================
    // Audio focus
    // ========================================================================

    /**
     * @return <code>true</code>, if and only if audio focus was granted
     */
    public boolean requestAudioFocus() {
        // The base engine never asks the system and always reports focus as granted;
        // API8SoundPlayerEngine overrides this.
        return true;
    }

    public final void onDuck() {
        // Halves the scale passed to applyVolume; setDefaultVolume restores it to 1.0.
        this.applyVolume(0.50f);
    }

    public final void setDefaultVolume() {
        this.applyVolume(1.0f);
    }

    /*
     * ========================================================================
     * Writing
     * ==========================================================================
     */

    public static void writeHeader(API4SoundPlayerEngine engine, FileChannel fc) throws IOException {
        // Only MP3 has a header here; AMR or WAV throws RuntimeException.
        if (engine.audioFormat == AudioFormat.MP3) {
            final ByteBuffer buffer = ByteBuffer.allocateDirect(ID3_HEADER.length);
            buffer.put(ID3_HEADER);
            ((Buffer) buffer).flip();
            fc.write(buffer);
        } else {
            throw new RuntimeException("Not implemented");
        }
    }

    /*
     * ========================================================================
     * Helpers
     * ==========================================================================
     */

    public final void enqueue(QueuedSound request, boolean stopExisting) {
        // Clearing and adding under one lock keeps another thread from adding a request between
        // the two.
        synchronized (requestQueue) {
            if (stopExisting) {
                clearQueue();
            }
            requestQueue.add(request);
        }

        // Posted after the lock is released; each enqueue posts one PlaybackTask.
        dispatchNext();
    }

    public final void dispatchNext() {
        handler.post(new PlaybackTask(this, 1));
    }

    public final void applyVolume(float scale) {
        final MediaPlayer player = mediaPlayer;
        if (player != null) {
            final float baseVolume = volumeProvider.getVolumeLevel();
            // Logarithmic mapping of the linear volume level
            final float volume = (float) (1.0f - Math.log(30.0f - scale * baseVolume * 29.0f) / Math.log(30.0f));

            L.d(logTag, "Setting volume, " + volume + " (base=" + baseVolume + ", scale=" + scale + ")");

            try {
                // Any exception from a player in a bad state is swallowed, so a volume change
                // never breaks the caller.
                player.setVolume(volume, volume);
            } catch (final Exception e) {
                // ignore
            }
        }
    }

    public final void clearQueue() {
        // The current player is stopped first, outside the queue lock; stopPlaying does nothing
        // when it is null.
        stopPlaying(mediaPlayer);

        synchronized (requestQueue) {
            L.d(logTag, "Flushing audio queue");
            for (final QueuedSound sound : requestQueue) {
                // Each pending request is cancelled before the queue is emptied rather than just
                // dropped.
                sound.cancel();
            }
            requestQueue.clear();
        }
    }

    public static void transferVoiceFile(API4SoundPlayerEngine engine, String soundName, String voice, FileChannel target) throws IOException {
        final File soundFile = new File(SoundDataManager.getVoiceDir(engine.context, voice), engine.audioFormat.getFileName(soundName));

        FileChannel source = null;
        try {
            source = new FileInputStream(soundFile).getChannel();

            long maxCount;
            long position = 0;

            // transferTo may move fewer bytes than asked, so the loop repeats until the position
            // reaches the file size, e.g. 10 KB with 8 KB moved first leaves 2 KB for the next
            // pass.
            while ((maxCount = source.size() - position) > 0) {
                long count = source.transferTo(position, maxCount, target);
                source.position(position + count);
                position = source.position();
            }
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }

    // ========================================================================
    // Playback
    // ========================================================================

    @Override
    public void stopPlayingSounds() {
        clearQueue();
        // After the flush, a PlaybackTask is posted just as enqueue would post one.
        dispatchNext();
    }

    public void stopPlaying(MediaPlayer mp) {
        if (mp != null) {
            L.d(logTag, "Stopping playback");
            try {
                mp.stop();
            } catch (final IllegalStateException e) {
                // ignore
            }

            // Further work on the stopped player is deferred by 300 ms on the handler thread
            // through an AdSoundCallback.
            handler.postDelayed(new AdSoundCallback(6, this, mp), 300);
        }
    }

    @Override
    public void play(List <String> messages, String voice, long deadline, SoundPriority priority, Runnable completionHandler, boolean stopExisting) {
        final long time = System.currentTimeMillis();
        QueuedSound msg;

        // An empty list returns at once without ever running the completion handler; one message
        // maps straight to its voice file, and more go to a SoundSource with a numbered file.
        switch (messages.size()) {
            case 0:
                // Don't even add
                return;
            case 1:
                msg = new QueuedSound(this, new File(SoundDataManager.getVoiceDir(context, voice), audioFormat.getFileName(messages.get(0))),
                        deadline, priority, time);
                break;
            default:
                final File filesDir = context.getFilesDir();
                final String fileName;
                synchronized (this) {
                    // Pre-increment under this lock means the first name is 1.audio and no two
                    // calls share a number.
                    fileName = ++this.fileCounter + ".audio";
                }
                msg = new SoundSource(this, new File(filesDir, fileName), deadline, priority, time,
                        messages, voice);
                break;
        }

        msg.callback = completionHandler;
        enqueue(msg, stopExisting);
    }

    @Override
    public void playAsset(String filename, long deadline, final SoundPriority priority, Runnable completionHandler) {
        final long time = System.currentTimeMillis();
        final QueuedSound msg = new SoundSource(this, filename, deadline, priority, time);

        msg.callback = completionHandler;
        // Assets never stop sounds already queued.
        enqueue(msg, false);
    }

    @Override
    public void release() {
        // Posts a PlaybackTask like dispatchNext but with 0 instead of 1, so it runs behind any
        // work already posted to the handler.
        handler.post(new PlaybackTask(this, 0));
    }

    @Override
    public final void playVoiceSample(String voice, Runnable completionListener) {
        // This engine always throws here.
        throw new UnsupportedOperationException();
    }

    @Override
    public void playRemote(String url, long deadline, SoundPriority priority, Runnable runnable, boolean stopExisting) {
        // A null or empty url is dropped without starting a download or running the callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final RemoteDownloadTask task = new RemoteDownloadTask(this, downloadDirName, url, deadline, priority, runnable, stopExisting);
        task.start();
    }

    public static File getRemoteFile(API4SoundPlayerEngine engine, String url, AudioFormat ext) {
        // URL-safe Base64 with no padding or wrapping keeps '/', '+' and '=' out of the name, e.g.
        // "ab" becomes "YWI" and the file YWI.mp3.
        final String encodedUrl = Base64.encodeToString(url.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        final File answer = new File(SoundDataManager.getRemoteSoundsDir(engine.context), ext.getFileName(encodedUrl));
        return answer;
    }
}
