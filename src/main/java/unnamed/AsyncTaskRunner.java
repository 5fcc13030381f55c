/*
 * Holds the state of one background task for an AsyncTaskLoader: a callable wrapped in a future, a
 * status starting at PENDING, flags for invocation and cancellation, and a one-shot latch. Results
 * reach the main thread through one lazily created shared handler, and running this object as a
 * Runnable makes the loader execute its pending task.
 */
package unnamed;

import android.os.Message;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.ModernAsyncTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTaskRunner implements Runnable {
    public static MainThreadHandler handler;
    /**
     * Shared pool of 5 core threads and at most 128 in all, with idle extra threads kept for 1
     * second and a queue of 10 tasks.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, new LinkedBlockingQueue(10), new NumberedThreadFactory(0));
    public final TaskFuture future;
    public final AtomicBoolean invoked;
    public final TaskCallable callable;
    public final AsyncTaskLoader loader;
    public volatile ModernAsyncTask.Status status;
    public final CountDownLatch latch;
    public final AtomicBoolean cancelled;
    public boolean queued;

    public AsyncTaskRunner(AsyncTaskLoader loader) {
        super();
        this.loader = loader;
        this.status = ModernAsyncTask.Status.PENDING;
        this.cancelled = new AtomicBoolean();
        this.invoked = new AtomicBoolean();
        this.callable = new TaskCallable(this);
        this.future = new TaskFuture(this, this.callable);
        this.latch = new CountDownLatch(1);
    }

    public final void postResult(Object result) {
        MainThreadHandler mainThreadHandler;
        // The class lock ensures only one shared handler is created, even when several runners
        // post at once.
        synchronized (AsyncTaskRunner.class) {
            if (handler == null) {
                handler = new MainThreadHandler();
            }
            mainThreadHandler = handler;
        }
        // The CallSpec carries this runner and its result; how what 1 is handled is decided by
        // MainThreadHandler.
        Message message = mainThreadHandler.obtainMessage(1, new CallSpec(this, result));
        message.sendToTarget();
    }

    @Override
    public final void run() {
        this.queued = false;
        this.loader.executePendingTask();
    }
}
