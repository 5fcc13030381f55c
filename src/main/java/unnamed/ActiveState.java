/*
 * Shared singleton marking a coroutine state that is not completed; it prints as Active.
 */
package unnamed;

import kotlinx.coroutines.NotCompleted;

public final class ActiveState implements NotCompleted {
   public static final ActiveState ACTIVE = new ActiveState();

   @Override
   public final String toString() {
      return "Active";
   }
}
