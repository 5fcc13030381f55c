/*
 * Base comparator whose toString returns the concrete subclass's simple name.
 */
package unnamed;

import java.util.Comparator;

public abstract class SimpleNameComparator implements Comparator {
   @Override
   public String toString() {
      return this.getClass().getSimpleName();
   }
}
