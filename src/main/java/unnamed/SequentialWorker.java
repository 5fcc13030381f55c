/*
 * Runnable with two roles in a SerialExecutor, set by the constructor. State 0 simply runs one
 * wrapped task; any other state makes it a worker that drains the executor's queue one task at a
 * time until the queue is empty. The executor's queue also serves as the lock for its state and
 * run count, and each task runs outside that lock.
 */
package unnamed;

import java.util.logging.Level;

public final class SequentialWorker implements Runnable {
    /**
     * 0 means wrap one task; the constructors set only 0 or 1.
     */
    public int state;
    public final SerialExecutor executor;
    /**
     * In worker mode, the task being run, or null between tasks; toString reports it.
     */
    public Runnable task;

    public SequentialWorker(SerialExecutor executor, Runnable delegate) {
        this.state = 0;
        this.executor = executor;
        this.task = delegate;
    }

    public SequentialWorker(SerialExecutor executor) {
        this.state = 1;
        this.executor = executor;
    }

    public SequentialWorker(SerialExecutor executor, int ignored) {
        this(executor);
    }

    public final void drainQueue() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (this.executor.queue) {
                    // The executor is claimed once per drainQueue call, inside the same locked
                    // block as the first poll.
                    if (!started) {
                        SerialExecutor it = this.executor;
                        // State 4: a worker is already draining the queue.
                        if (it.state == 4) {
                            return;
                        }
                        it.workerRunCount += 1L;
                        it.state = 4;
                        started = true;
                    }
                    if ((task = (Runnable) this.executor.queue.poll()) == null) {
                        // State 1 is set in the same locked block as the empty poll, so code that
                        // holds the lock sees the empty queue and the idle state together.
                        this.executor.state = 1;
                        return;
                    }
                }
                // Clears the thread's interrupt flag before each task, so one task's interrupt
                // does not reach the next, while remembering that the flag was set.
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException exception) {
                    // A RuntimeException is logged and the loop moves on to the next task; Errors
                    // are not caught here.
                    SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + task, exception);
                } finally {
                    task = null;
                }
            }
        } finally {
            if (interrupted) {
                // Restores the interrupt recorded during the drain once the worker finishes.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                this.task.run();
                return;
            default:
                try {
                    drainQueue();
                } catch (Error error) {
                    SerialExecutor it = this.executor;
                    synchronized (it.queue) {
                        // An Error escaped drainQueue, so state 1 is set before rethrowing; a
                        // later worker can then claim the queue instead of finding it stuck at 4.
                        it.state = 1;
                    }
                    throw error;
                }
        }
    }

    @Override
    public final String toString() {
        int state = this.state;
        SerialExecutor serialExecutor = this.executor;
        switch (state) {
            case 0:
                return this.task.toString();
            default:
                Runnable currentlyRunning = this.task;
                if (currentlyRunning != null) {
                    return "SequentialExecutorWorker{running=" + currentlyRunning + "}";
                }
                return "SequentialExecutorWorker{state=" + Utils2.queueStateName(serialExecutor.state) + '}';
        }
    }
}
