/*
 * Hands a runnable and its listener to the scheduler's executor, wrapped in a FutureTaskRunnable.
 */
package unnamed;

public final class ScheduledRunnable implements Runnable {
    public final int kind;
    public final ExecutorScheduler scheduler;
    public final Runnable runnable;
    public final TaskCallback listener;

    public ScheduledRunnable(ExecutorScheduler scheduler, Runnable runnable, TaskCallback listener, int kind) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.runnable = runnable;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The kind chosen at construction selects the wrapper's mode: kind 0 passes 0, kind 1
        // passes 2, and any other kind passes 1. The mapping is not one-to-one by value, so both
        // sides must be checked before either one changes.
        switch (kind) {
            case 0:
                scheduler.executor.execute(new FutureTaskRunnable(runnable, listener, 0));
                return;
            case 1:
                scheduler.executor.execute(new FutureTaskRunnable(runnable, listener, 2));
                return;
            default:
                scheduler.executor.execute(new FutureTaskRunnable(runnable, listener, 1));
        }
    }
}
