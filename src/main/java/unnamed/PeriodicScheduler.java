/*
 * Defers periodic scheduling until a callback is known. The constructor captures the task, the
 * timing and the mode. schedule then wraps the task, the owner and the callback in a
 * ScheduledRunnable, submits it to the owner's scheduled executor and returns the executor's
 * future, which can be used to cancel it.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PeriodicScheduler implements ScheduleTaskFactory {
    public final long initialDelay;
    public final int mode;
    public final Runnable task;
    public final long period;
    public final ExecutorHolder owner;
    public final TimeUnit unit;

    public PeriodicScheduler(ExecutorHolder owner, Runnable task, long initialDelay, long period, TimeUnit unit, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    // Mode 0 schedules with a fixed delay, any other mode at a fixed rate.
    @Override
    public final ScheduledFuture schedule(TaskCallback callback) {
        int mode = this.mode;
        Runnable task = this.task;
        ExecutorHolder owner = this.owner;

        switch (mode) {
            case 0:
                long initialDelay = this.initialDelay;
                long period = this.period;
                TimeUnit unit2 = this.unit;
                // With a fixed delay, each period is measured from the end of the previous run, so
                // slow runs push later ones back. The wrapper gets kind 1 here and kind 0 in the
                // fixed-rate branch.
                return owner.executor.scheduleWithFixedDelay(new ScheduledRunnable(owner, task, callback, 1), initialDelay, period, unit2);
            default:
                long initialDelay1 = this.initialDelay;
                long period1 = this.period;
                TimeUnit unit1 = this.unit;
                // Example: an initial delay of 5 s and a period of 10 s aim for starts at 5, 15
                // and 25 s. A run that overruns delays the next start but never overlaps with it.
                return owner.executor.scheduleAtFixedRate(new ScheduledRunnable(owner, task, callback, 0), initialDelay1, period1, unit1);
        }
    }
}
