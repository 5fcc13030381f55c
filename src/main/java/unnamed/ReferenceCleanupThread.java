/*
 * A background daemon thread that blocks on a reference queue and passes each dequeued reference
 * to the main-thread handler as a message. Because it is a daemon, it does not keep the process
 * alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.ReferenceQueue;

public final class ReferenceCleanupThread extends Thread {
    public final ReferenceQueue referenceQueue;
    public final Handler mainThreadHandler;

    public ReferenceCleanupThread(ReferenceQueue referenceQueue, MainThreadHandler mainHandler) {
        this.referenceQueue = referenceQueue;
        this.mainThreadHandler = mainHandler;
        setDaemon(true);
        setName("Picasso-refQueue");
    }

    @Override
    public final void run() {
        Handler handler = this.mainThreadHandler;
        // Priority 10 is the platform's background thread priority.
        android.os.Process.setThreadPriority(10);
        try {
            while (true) {
                // remove() blocks until an entry is enqueued, and the wrapper's reference is sent
                // as the message object with what = 3.
                Message message = handler.obtainMessage(3, ((ReferenceWrapper) this.referenceQueue.remove()).reference);
                handler.sendMessage(message);
            }
        } catch (InterruptedException e) {
            // interruption ends the thread quietly
        } catch (Exception e) {
            // Errors other than interruption are posted to the handler, which also ends the loop.
            handler.post(new ReportErrorRunnable(29, this, e));
        }
    }
}
