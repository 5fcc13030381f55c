/*
 * Acts as a TrafficListener: channel traffic deltas are added to a NetworkStats loaded in the
 * constructor. When a channel closes, a RunnableTask is queued on a single-thread executor.
 * onStoreFailed removes the file on disk.
 */
package pl.welrira.roger.utils;

import com.welrira.net.protocol.TrafficListener;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.model.stores.StorageUtils;

import unnamed.RunnableTask;

/**
 * Counts the traffic of the server channels into NetworkStats, loaded from and stored to one
 * file; the file is written off the network thread when a channel closes.
 */
public class NetworkStatsManager implements TrafficListener {

    /**
     * The file the counters are loaded from at construction.
     */
    public final File storage;
    public final NetworkStats stats;
    /**
     * Having one worker thread means queued tasks run one at a time, in the order they were
     * queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public NetworkStatsManager(File storage) {
        this.storage = storage;
        NetworkStats loaded;
        try {
            // With no file yet, counting starts from zero.
            loaded = storage.exists() ? new NetworkStats(StorageUtils.load(storage)) : new NetworkStats();
        } catch (Exception e) {
            L.w(NetworkStatsManager.class.getName(), e);
            loaded = new NetworkStats();
        }
        this.stats = loaded;
    }

    @Override
    public void updateIn(long delta) {
        stats.addRead(delta);
    }

    @Override
    public void updateOut(long delta) {
        stats.addWritten(delta);
    }

    @Override
    public void onClose() {
        // Queues the task rather than running it on the thread that reports the close.
        executor.execute(new RunnableTask(this, 20));
    }

    /**
     * Read errors on the channel do not affect the counters.
     */
    @Override
    public void onReadException(Exception ex) {
    }

    /**
     * After the file is deleted, the next manager built with this path starts counting from zero.
     */
    public void onStoreFailed() {
        storage.delete();
    }
}
