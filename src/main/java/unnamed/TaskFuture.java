/*
 * A FutureTask whose completion hooks depend on which constructor built it. The AsyncTaskRunner
 * form, once its callable finishes or is cancelled, hands the value or null to the runner's
 * postResult. The MeasurementExecutor form wraps a Runnable with a fixed result and reports each
 * failure before storing it.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

// Mode 0 delivers an async task's result to its runner, mode 1 reports failed measurement jobs
public final class TaskFuture extends FutureTask {
    public final int mode;
    public final Object owner;

    public TaskFuture(MeasurementExecutor measurementExecutor, Runnable runnable, Object result) {
        super(runnable, result);
        this.mode = 1;
        this.owner = measurementExecutor;
    }

    public TaskFuture(AsyncTaskRunner asyncTaskRunner, TaskCallable taskCallable) {
        super(taskCallable);
        this.mode = 0;
        this.owner = asyncTaskRunner;
    }

    @Override
    public final void done() {
        switch (this.mode) {
            case 0:
                AsyncTaskRunner asyncTaskRunner = (AsyncTaskRunner) this.owner;
                try {
                    Object obj = get();
                    // get() does not block here because done() runs after completion; the result
                    // is posted only while the runner's invoked flag is still false.
                    if (!asyncTaskRunner.invoked.get()) {
                        asyncTaskRunner.postResult(obj);
                    }
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);
                } catch (ExecutionException e2) {
                    // A failure inside the callable is rethrown unchecked with its original cause.
                    throw new RuntimeException("An error occurred while executing doInBackground()", e2.getCause());
                } catch (CancellationException cancelled) {
                    // A cancelled task still posts, with null as the result.
                    if (!asyncTaskRunner.invoked.get()) {
                        asyncTaskRunner.postResult(null);
                    }
                } catch (Throwable th) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", th);
                }
                return;
            default:
                super.done();
                return;
        }
    }

    @Override
    public final void setException(Throwable th) {
        switch (this.mode) {
            case 0:
                super.setException(th);
                return;
            default:
                // Failure goes to the analytics object's uncaught-exception handler when one is
                // set, otherwise to an error-level log under GAv4; either way the exception is
                // then stored, so get() throws ExecutionException.
                Thread.UncaughtExceptionHandler handler = ((MeasurementExecutor) this.owner).analytics.uncaughtExceptionHandler;
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), th);
                } else if (Log.isLoggable("GAv4", 6)) {
                    Log.e("GAv4", "MeasurementExecutor: job failed with ".concat(String.valueOf(th)));
                }
                super.setException(th);
                return;
        }
    }
}
