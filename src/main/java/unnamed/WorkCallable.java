/*
 * Callable whose variant code picks one of two jobs over three untyped arguments. Variant 0 reads
 * a work item's tags and spec from the processor's database. Any other variant submits a wrapped
 * callable and callback to an executor and returns what submit returns.
 */
package unnamed;

import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WorkCallable implements Callable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int variant;

    public WorkCallable(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                Processor processor = (Processor) this.first;
                ArrayList tagList = (ArrayList) this.second;
                String id = (String) this.third;
                WorkDatabase database = processor.mWorkDatabase;
                List tags = database.workTagDao().getTagsForWorkSpecId(id);
                // Tags are handed out by appending to the caller's list, which keeps its earlier
                // entries. The spec is the return value.
                tagList.addAll(tags);
                return database.workSpecDao().getWorkSpec(id);
            default:
                ExecutorHolder executorHolder = (ExecutorHolder) this.first;
                Callable fun = (Callable) this.second;
                TaskCallback task = (TaskCallback) this.third;
                // BiRunnable variant 6 pairs the callable with the callback. call does not run fun
                // itself and returns as soon as submit returns.
                BiRunnable runnable = new BiRunnable(6, fun, task);
                return executorHolder.executor.submit(runnable);
        }
    }
}
