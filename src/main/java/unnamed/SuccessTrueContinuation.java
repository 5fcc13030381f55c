/*
 * Success continuation that ignores the previous task's result and returns a task already
 * completed with Boolean true.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SuccessTrueContinuation implements SuccessContinuation {
   public final TaskSource source;

   public SuccessTrueContinuation(TaskSource source) {
      this.source = source;
   }

   @Override
   public final Task then(Object result) {
      return Tasks.forResult(Boolean.TRUE);
   }
}
