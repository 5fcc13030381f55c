/*
 * A worker thread that runs QueuedTask items from a shared queue and ends once the queue stays
 * empty. It first blocks in acquire on owner.i. It then polls for tasks, and when the queue is
 * empty it waits on lock for up to 30 seconds or until lock is notified. On exit it releases
 * owner.i, notifies waiters on owner.h and clears whichever of owner.b or owner.c refers to this
 * thread.
 */
package unnamed;

import android.os.Process;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzbt;

import java.util.concurrent.BlockingQueue;

public final class SchedulerThread extends Thread {

    public final Object lock;

    public final BlockingQueue queue; 
    public final zzbt owner;

    public SchedulerThread(zzbt owner, String threadName, BlockingQueue queue) {
        this.owner = owner;
        Preconditions.checkNotNull(threadName);
        Preconditions.checkNotNull(queue);
        this.lock = new Object();
        this.queue = queue;
        setName(threadName);
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // Retries until acquire succeeds; an interrupt is only logged and does not end the thread.
        while (!acquired) {
            try {
                owner.i.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                owner.zzad().zzdd().zza(String.valueOf(getName()).concat(" was interrupted"), e);
            }
        }
        try {
            // Read once at the start, so tasks that keep the thread priority get this value back
            // after other tasks have lowered it to 10.
            int threadPriority = Process.getThreadPriority(Process.myTid());

            while (true) {
                QueuedTask poll = (QueuedTask) queue.poll();

                if (poll == null) {
                    synchronized (lock) {
                        // Checked again under lock, so a task queued after the failed poll does
                        // not leave the thread asleep.
                        if (queue.peek() == null) {
                            try {
                                lock.wait(30000);
                            } catch (InterruptedException e) {
                                owner.zzad().zzdd().zza(String.valueOf(getName()).concat(" was interrupted"), e);
                            }
                        }
                    }

                    // The last empty check is made while holding owner.h, the monitor the exit
                    // path also holds, so the thread quits only if no task is queued at that
                    // moment.
                    synchronized (owner.h) {
                        if (queue.peek() == null) {
                            break;
                        }
                    }
                } else {
                    // 10 is Process.THREAD_PRIORITY_BACKGROUND, used for every task that does not
                    // keep the thread priority.
                    Process.setThreadPriority(poll.keepsThreadPriority ? threadPriority : 10);
                    poll.run();
                }
            }

            return;
        } finally {
            // Runs on every exit, including when a task throws, so owner.i is always released.
            synchronized (owner.h) {
                owner.i.release();
                owner.h.notifyAll();

                if (this == owner.b) {
                    owner.b = null;
                } else if (this == owner.c) {
                    owner.c = null;
                } else {
                    // Neither field refers to this thread, so nothing is cleared and only a
                    // message is logged.
                    owner.zzad().zzda().zzaq("Current scheduler thread is neither worker nor network");
                }
            }
        }
    }
}
