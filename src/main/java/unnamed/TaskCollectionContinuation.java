/*
 * Tasks continuation that ignores the incoming task and works from the stored collection. Kind 0
 * returns a list of each stored task's result. Any other kind returns a completed Task holding a
 * copy of the collection.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collection;

public final class TaskCollectionContinuation implements Continuation {
    public final int kind;
    public final Collection tasks;

    public TaskCollectionContinuation(Collection collection, int i) {
        this.kind = i;
        this.tasks = collection;
    }

    @Override
    public final Object then(Task task) {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                arrayList = new ArrayList();
                for (Task result : (Collection<Task>) this.tasks) {
                    // getResult throws unless the stored task has completed successfully, so kind
                    // 0 expects every task in the collection to have finished without error.
                    arrayList.add(result.getResult());
                }
                break;
            default:
                arrayList = new ArrayList();
                arrayList.addAll(this.tasks);
                // The collection is copied into a new list, so later changes to it do not reach
                // the returned Task.
                return Tasks.forResult(arrayList);
        }
        return arrayList;
    }
}
