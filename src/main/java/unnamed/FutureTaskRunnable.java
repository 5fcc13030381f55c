/*
 * Runs a task and reports its outcome to the future held by a TaskCallback, with mode choosing
 * how. Mode 0 records a failure and rethrows it. Mode 1 also completes the future with null on
 * success and swallows failures. Any other mode records failures without rethrowing.
 */
package unnamed;

public final class FutureTaskRunnable implements Runnable {
    public final int mode;
    public final Runnable task;
    public final TaskCallback future;

    public FutureTaskRunnable(Runnable runnable, TaskCallback taskCallback, int mode) {
        this.mode = mode;
        this.task = runnable;
        this.future = taskCallback;
    }

    @Override 
    public final void run() {
        int mode = this.mode;
        TaskCallback taskCallback = this.future;
        Runnable runnable = this.task;
        switch (mode) {
            case 0:
                // Only Exception is caught, so an Error from the task propagates and leaves the
                // future unset in every mode.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((SettableTaskFuture) taskCallback.future).setException(e);
                    // Rethrowing lets the caller of run see the failure after the future already
                    // holds it.
                    throw e;
                }
            case 1:
                try {
                    runnable.run();
                    ((SettableTaskFuture) taskCallback.future).set(null);
                    return;
                } catch (Exception e) {
                    ((SettableTaskFuture) taskCallback.future).setException(e);
                    return;
                }
            default:
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((SettableTaskFuture) taskCallback.future).setException(e);
                    return;
                }
        }
    }
}
